package app.tracking2;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import binding.ViewBindings;

import d8.GoogleMap;
import d8.OnMapReadyCallback;

import f8.RuntimeRemoteException;

import locate.finder.maps.uiparts.screens.location.TrackingFragment;

import mapdelegate.SettingsDelegate;

import app.marker.MyProfile;

import pd.Intrinsics;

import proto.CameraUpdateWrapper;
import proto.MapWrapper;

import q7.IObjectWrapper;

import util.CameraUpdates;

import yd.Dispatchers;

/**
 * On map ready: stores the map, applies settings, starts marker setup, centres on the last saved
 * position if there is one, then restarts tracking.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public final TrackingFragment fragment;

    public MapReadyCallback(TrackingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapReady(GoogleMap h) {
        TrackingFragment fragment = this.fragment;

        int i = TrackingFragment.INITIAL_STATE;
        Intrinsics.f(fragment, "this$0");
        TrackingViewModel viewModel = fragment.getViewModel();
        // Stored first, because the camera step below reads the map back from the view model.
        viewModel.googleMap = h;
        MapWrapper settings;
        try {
            // the settings wrapper is created once and cached on the map
            if (h.b == null) {
                h.b = new MapWrapper(h.a.l3(), 12);
            }
            settings = h.b;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            ((SettingsDelegate) settings.delegate).update();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        CameraUpdates.launch(ViewBindings.scopeOf(viewModel), Dispatchers.b, 0, new InitMyMarkerCoroutine(viewModel, null), 2);
        MyProfile profile = viewModel.settingsState;
        // Without a saved profile the camera is left where it is.
        if (profile != null) {
            GoogleMap googleMapHandle = viewModel.googleMap;
            if (googleMapHandle == null) {
                Intrinsics.m("googleMap");
                throw null;
            }
            LatLng latLng = new LatLng(profile.lastLatitude, profile.lastLongitude);
            // Zoom 17, with tilt 0 and bearing 0, centred on the saved latitude and longitude.
            CameraUpdateWrapper cameraUpdate = CameraUpdates.newCameraPosition(new CameraPosition(latLng, 17.0F, 0.0F, 0.0F));
            try {
                googleMapHandle.a.S2((IObjectWrapper) cameraUpdate.wrapped);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        // Runs whether or not a profile existed.
        fragment.getViewModel().restartTracking();
    }
}
