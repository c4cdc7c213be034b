// Stand-in for the sign-in SDK's service error: type, code and message.
package errors;

public final class ErrorCategory {
    public final String type;
    public final int code;
    private final String message;

    public ErrorCategory(String type, int code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    public String message() {
        return message;
    }
}
