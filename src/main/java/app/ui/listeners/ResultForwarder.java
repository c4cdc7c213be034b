/*
 * Adapts one single-argument callback to two callback interfaces: as an activity result callback
 * it casts the incoming object to ActivityResult and passes it on, and as a lifecycle observer it
 * passes each changed value on unchanged. The variant only picks between two observer branches
 * that both forward to the same callback, so every variant delivers values the same way.
 */
package app.ui.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.tracking2.TrackingViewModel;
import callbacks.OneArgFunction;
import locate.finder.maps.uiparts.screens.location.TrackingFragment;
import locate.finder.maps.uiparts.screens.signup.SignUpFragment;

public final class ResultForwarder implements ActivityResultCallback, Observer {
    public final int variant;
    public final OneArgFunction callback;

    public ResultForwarder(int variant, OneArgFunction callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        OneArgFunction oneArgFunction = this.callback;
        // The cast throws ClassCastException if this is registered for a contract whose result is
        // not an ActivityResult.
        ActivityResult result = (ActivityResult) obj;
        int viewModelNone = TrackingViewModel.NONE;
        oneArgFunction.invoke(result);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 1:
                OneArgFunction oneArgFunction = this.callback;
                int trackingNone = TrackingFragment.NONE;
                oneArgFunction.invoke(obj);
                return;
            default:
                OneArgFunction signUpCallback = this.callback;
                int signUpNone = SignUpFragment.NONE;
                signUpCallback.invoke(obj);
                return;
        }
    }
}
