package proto;

/** The response of an HTTP request: its status code and body. */
public final class yc2 {
    public final int code;
    public final String body;

    public yc2(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
