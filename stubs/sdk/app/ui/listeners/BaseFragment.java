// Stand-in for the sign-in SDK's login fragment that reads a finished request's extras (plain: it
// keeps what it is handed).
package app.ui.listeners;

import android.os.Bundle;

import errors.ErrorCategory;
import errors.RequestException;
import errors.ServiceException;
import requests.Request;

public class BaseFragment {
    public Bundle processedExtras;
    public String errorType, errorMessage, errorCode;

    /** An "error" in the extras fails the request; with an "error_code" the service answered it. */
    public void processExtras(Bundle extras, Request request) {
        String error = extras.getString("error");
        if (error == null) return;
        int code = extras.getInt("error_code");
        if (code != 0) throw new ServiceException(new ErrorCategory(extras.getString("error_type"), code, error));
        throw new RequestException(error);
    }

    public void onExtrasProcessed(Bundle extras, Request request) {
        processedExtras = extras;
    }

    public void handleError(Request request, String type, String message, String code) {
        errorType = type;
        errorMessage = message;
        errorCode = code;
    }
}
