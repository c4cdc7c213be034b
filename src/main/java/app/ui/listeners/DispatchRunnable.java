/*
 * Runs one of two deferred jobs from three untyped slots, chosen by the variant passed last to the
 * constructor. For variant 0 the slots hold a fragment, a request and a bundle, and two exception
 * types become calls to the fragment's handleError. Callers must put objects of the expected types
 * in the slots, because they are cast only when run executes.
 */
package app.ui.listeners;

import android.app.Application;
import android.os.Bundle;

import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher;

import kotlin.jvm.functions.Function1;
import errors.ErrorCategory;
import errors.RequestException;
import errors.ServiceException;
import requests.Request;

public final class DispatchRunnable implements Runnable {
    public final int variant;
    public final Object first, second, third;

    public DispatchRunnable(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // variant 0 processes a request's extras; any other value fetches device identifiers
        switch (this.variant) {
            case 0:
                BaseFragment baseFragment = (BaseFragment) this.first;
                Request request = (Request) this.second;
                Bundle bundle = (Bundle) this.third;
                try {
                    baseFragment.processExtras(bundle, request);
                    // Skipped whenever processExtras throws, so this hook runs only after
                    // processing finished without error.
                    baseFragment.onExtrasProcessed(bundle, request);
                    return;
                } catch (ServiceException serviceException) {
                    ErrorCategory errorCategory = serviceException.error;
                    baseFragment.handleError(request, errorCategory.type, errorCategory.message(), String.valueOf(errorCategory.code));
                    return;
                } catch (RequestException requestException) {
                    baseFragment.handleError(request, null, requestException.getMessage(), null);
                    return;
                }
            default:
                GoogleDeviceIdentifiersFetcher.a((GoogleDeviceIdentifiersFetcher) this.first, (Application) this.second, (Function1) this.third);
                return;
        }
    }
}
