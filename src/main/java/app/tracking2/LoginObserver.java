/*
 * LiveData Observer that hands each value to a stored one-argument function. The kind is chosen at
 * construction. Both branches invoke the callback with the value unchanged, so every kind behaves
 * the same.
 */
package app.tracking2;

import androidx.lifecycle.Observer;

import locate.finder.maps.uiparts.screens.location.TrackingFragment;
import locate.finder.maps.uiparts.screens.login.LoginFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LoginObserver implements Observer {
    public final Function1 callback;
    public final int kind;

    public LoginObserver(int i, Function1 function) {
        this.kind = i;
        this.callback = function;
    }

    @Override
    public final void onChanged(Object obj) {
        if (kind != 0) {
            Function1 function = callback;
            int i = LoginFragment.DEFAULT_INT;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            // Returning here keeps the value from being delivered twice.
            function.invoke(obj);
            return;
        }
        Function1 function2 = callback;
        int i2 = TrackingFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        function2.invoke(obj);
    }
}
