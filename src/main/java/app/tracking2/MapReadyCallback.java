/*
 * Runs when the Google map is ready for the tracking screen. It stores the map on the fragment's
 * view model, turns off zoom controls and starts marker setup on the IO dispatcher. It then
 * centres the camera on the saved profile location if one exists, and finally restarts tracking.
 * googleMap must be assigned first, because the camera step reads it back from the view model.
 */
package app.tracking2;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import locate.finder.maps.uiparts.screens.location.TrackingFragment;

import com.google.android.gms.maps.UiSettings;

import app.marker.MyProfile;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final TrackingFragment fragment;

    public MapReadyCallback(TrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapReady(GoogleMap h) {
        TrackingFragment fragment = this.fragment;

        int i = TrackingFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TrackingViewModel viewModel = fragment.getViewModel();
        viewModel.googleMap = h;
            // the settings wrapper is created once and cached on the map
        UiSettings settings = h.getUiSettings();
        settings.setZoomControlsEnabled(false);
        // The launch is tied to the view model scope and is not awaited, so marker setup may still
        // be running when restartTracking is called.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { new InitMyMarkerCoroutine(viewModel).invoke(); return Unit.INSTANCE; });
        MyProfile profile = viewModel.settingsState;
        if (profile != null) {
            GoogleMap googleMapHandle = viewModel.googleMap;
            if (googleMapHandle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                throw null;
            }
            LatLng latLng = new LatLng(profile.getLastLatitude(), profile.getLastLongitude());
            // Zoom 17 with zero tilt and zero bearing gives a flat, north-up view centred on the
            // profile's last latitude and longitude.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17.0F, 0.0F, 0.0F));
            // moveCamera jumps without animation; a null profile leaves the camera wherever the
            // map starts.
            googleMapHandle.moveCamera(cameraUpdate);
        }
        fragment.getViewModel().restartTracking();
    }
}
