/*
 * LiveData Observer that forwards each value to a stored one-argument function, with kind chosen
 * at construction. Both branches make the same call, so every kind delivers the value unchanged.
 */
package app.tracking2;

import androidx.lifecycle.Observer;

import locate.finder.maps.uiparts.screens.location.TrackingFragment;
import locate.finder.maps.uiparts.screens.settings.SettingsFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsObserver implements Observer {
    public final int kind;
    public final Function1 callback;

    public SettingsObserver(int i, Function1 function) {
        this.kind = i;
        this.callback = function;
    }

    @Override
    public final void onChanged(Object obj) {
        // A nonzero kind takes this branch and returns, so the value is passed once; zero falls
        // through to the identical call below.
        if (kind != 0) {
            Function1 function = callback;
            int i = SettingsFragment.DEFAULT_INT;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(obj);
            return;
        }
        Function1 function2 = callback;
        int i2 = TrackingFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        function2.invoke(obj);
    }
}
