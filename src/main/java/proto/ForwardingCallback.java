/*
 * Relays each callback to the Service2 held in a ServiceHolder, reading the delegate anew on every
 * call.
 */
package proto;

import events.Event;

/**
 * Forwards callback calls to the service stored in a {@link ServiceHolder}.
 */
public final class ForwardingCallback extends BaseCallback {
    public final ServiceHolder holder;

    public ForwardingCallback(ServiceHolder holder) {
        this.holder = holder;
    }

    @Override public void onEvent(Event event) {
        ((Service2) holder.delegate).onEvent(event);
    }

    /**
     * 1 ^ 1 evaluates to 0, which is passed as the first argument.
     */
    @Override public void post(String message) {
        ((Service2) holder.delegate).post(1 ^ 1, message);
    }

    @Override public void flush() {
        ((Service2) holder.delegate).flush();
    }
}
