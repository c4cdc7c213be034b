/*
 * An untyped public field, so any code may set or swap the target.
 */
package proto;

/** Holds the service that a {@link ForwardingCallback} forwards to. */
public class ServiceHolder {
    public Object delegate;
}
