/*
 * Processes a request's values bundle on whichever thread runs it and reports through the owner's
 * complete: the bundle with a null error on success, or a null bundle with the RequestException on
 * failure. Only RequestException is caught; any other exception propagates without a complete
 * call.
 */
package app.ui.listeners;

import android.os.Bundle;

import errors.RequestException;
import requests.Request;

public final class ValuesRunnable implements Runnable {
    public final RequestOwner owner;
    public final Request request;
    public final Bundle values;

    public ValuesRunnable(RequestOwner owner, Request request, Bundle values) {
        this.owner = owner;
        this.request = request;
        this.values = values;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestOwner requestOwner = this.owner;
        Request request = this.request;
        Bundle bundle = this.values;
        try {
            requestOwner.processValues(bundle, request);
            requestOwner.complete(request, bundle, null);
        } catch (RequestException requestException) {
            requestOwner.complete(request, null, requestException);
        }
    }
}
