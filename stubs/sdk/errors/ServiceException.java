// Stand-in for the sign-in SDK's failure answered by its service, with the service's error.
package errors;

public class ServiceException extends RequestException {
    public final ErrorCategory error;

    public ServiceException(ErrorCategory error) {
        super(error.message());
        this.error = error;
    }
}
