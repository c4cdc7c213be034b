/*
 * Immutable pair of an HTTP status code and body, set once in the constructor.
 */
package proto;

/** The answer of an HTTP request: its status code and its body (null when none was read). */
public final class yc2 {
    public final int code;
    public final String body;

    public yc2(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
