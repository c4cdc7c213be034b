/*
 * Declares the calls a forwarding callback passes on; post also carries an integer kind.
 */
package proto;

import events.Event;

/** The service a {@link ForwardingCallback} hands its calls to; a caller implements it. */
public interface Service2 {
    void onEvent(Event event);

    void post(int kind, String message);

    void flush();
}
