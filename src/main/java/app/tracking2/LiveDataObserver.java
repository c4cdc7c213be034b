/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. Each emitted value goes straight
 * to the function, which is checked non-null on every change before it is invoked.
 */
package app.tracking2;

import androidx.lifecycle.Observer;

import locate.finder.maps.uiparts.screens.location.TrackingFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver implements Observer {
    public final Function1 callback;

    public LiveDataObserver(ObserverAction callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function = callback;
        int i = TrackingFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }
}
