/*
 * Declares the event, message and flush calls that each concrete callback must supply.
 */
package proto;

import events.Event;

public abstract class BaseCallback {
    public abstract void onEvent(Event event);

    public abstract void post(String message);

    public abstract void flush();
}
