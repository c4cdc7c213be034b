// Stand-in for the sign-in SDK's request failure.
package errors;

public class RequestException extends RuntimeException {
    public RequestException(String message) {
        super(message);
    }
}
