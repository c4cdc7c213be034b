// Stand-in for the sign-in SDK's owner of a request that reads its values (plain: it keeps the
// outcome).
package app.ui.listeners;

import android.os.Bundle;

import errors.RequestException;
import requests.Request;

public class RequestOwner {
    public Bundle result;
    public RequestException failure;

    /** An "error" in the values fails the request. */
    public void processValues(Bundle values, Request request) {
        String error = values.getString("error");
        if (error != null) throw new RequestException(error);
    }

    public void complete(Request request, Bundle values, RequestException exception) {
        result = values;
        failure = exception;
    }
}
