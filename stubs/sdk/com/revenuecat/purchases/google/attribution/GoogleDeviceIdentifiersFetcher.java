// Stand-in for RevenueCat's device-identifier fetcher (no Play services here: the Android id only).
package com.revenuecat.purchases.google.attribution;

import android.app.Application;
import android.provider.Settings;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GoogleDeviceIdentifiersFetcher {
    public static void a(GoogleDeviceIdentifiersFetcher fetcher, Application application, Function1<Map<String, String>, Unit> completion) {
        String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Gives the Android id only; the real fetcher also adds the advertising id.
        completion.invoke(androidId == null ? Collections.<String, String>emptyMap() : Collections.singletonMap("$androidId", androidId));
    }
}
