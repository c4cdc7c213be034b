package events;

/** An event handed to {@code proto.BaseCallback.onEvent}. */
public class Event {
}
