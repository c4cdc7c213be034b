/*
 * Checks that ForwardingCallback passes each BaseCallback call, in order, to the Service2 held in
 * a ServiceHolder's delegate field. The recorded list also shows the event object arrives
 * unchanged.
 */
package proto;

import static org.junit.Assert.assertEquals;

import events.Event;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ForwardingCallbackTest {
    @Test public void forwardsEachCallToTheHeldService() {
        List<Object> calls = new ArrayList<>();
        ServiceHolder holder = new ServiceHolder();
        holder.delegate = new Service2() {
            @Override public void onEvent(Event event) { calls.add(event); }
            @Override public void post(int kind, String message) { calls.add(kind + ":" + message); }
            @Override public void flush() { calls.add("flush"); }
        };
        Event event = new Event();
        BaseCallback callback = new ForwardingCallback(holder);
        callback.onEvent(event);
        // The call carries only a message; the expected 0:hi shows that the callback supplies kind
        // 0 to the service.
        callback.post("hi");
        callback.flush();
        assertEquals(List.of(event, "0:hi", "flush"), calls);
    }
}
