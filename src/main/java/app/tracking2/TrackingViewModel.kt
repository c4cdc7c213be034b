/*
 * Keeps the tracking screen's state in one view model: the map handle, the own tracker, the member
 * trackers, and LiveData for sharers, sheet state, the selected member and load errors. Network
 * and tracker work runs as coroutines in the view model's scope, mostly on the IO dispatcher,
 * through top-level functions that take the view model. googleMap must be set before any marker,
 * zoom or camera call. A second block of members gives other names to the same state.
 */
package app.tracking2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.InterstitialAdApi
import com.google.android.gms.maps.GoogleMap as GoogleMapHandle
import app.marker.MarkerCreator
import app.marker.MyProfile
import qe.LocatorRepository
import qe.SettingsRepository
import app.tracking.OwnPositionTracker
import app.tracking.PositionTracker
import ui.navigation.SheetState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locate.finder.maps.data.model.api.ShareTrackerPrivate
import locate.finder.maps.data.model.api.ShareTrackerPublic
import android.location.Location
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import locate.finder.maps.data.model.api.Position
import app.tracking.OwnLocationUpdate
import app.tracking.OwnMarkerUpdate

/**
 * Holds the map, the trackers and the sharing state of the location tracking screen.
 */
class TrackingViewModel(
    val interstitialAdManager: InterstitialAdApi,
    val locatorRepository: LocatorRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    // ── وضعیت نقشه / موتور ردیابی ──────────────────────────────
    lateinit var googleMap: GoogleMapHandle
    var locationSettings: MarkerCreator? = null
    @JvmField var settingsState: MyProfile? = null
    var activeTracking: OwnPositionTracker? = null
    var sharingEnabled: Boolean = false

    /** ردیاب‌های مارکر اطرافیان/خودم. */
    val trackers = ArrayList<PositionTracker>()

    val privateSharers = MutableLiveData<List<ShareTrackerPrivate>>()
    val publicSharers = MutableLiveData<List<ShareTrackerPublic>>()
    val sheetState = MutableLiveData(SheetState.COLLAPSED)
    val selectedTracker = MutableLiveData<ShareTrackerPublic?>()
    /**
     * Set to true when loading the trackers fails, and reset by onNetworkErrorShown.
     */
    val loadError = MutableLiveData(false)

    init {
        // The collector starts on IO as soon as the view model exists; initLocationTrackers also
        // invokes it.
        viewModelScope.launch(Dispatchers.IO) {
            InitCollectorCoroutine(this@TrackingViewModel).invoke()
        }
    }

    suspend fun fetchSharers() {
        try {
            // postValue may be called off the main thread; a null result leaves privateSharers
            // unchanged.
            locatorRepository.getMyTrackers()?.let { privateSharers.postValue(it) }
        } catch (e: Throwable) {
            // Any failure only flags loadError and is not rethrown.
            loadError.postValue(true)
        }
    }

    fun restartTracking() {
        // The own tracker's socket is reconnected only when it is closed; the member trackers are
        // then reloaded on IO.
        activeTracking?.let { engine ->
            if (!engine.socket.isOpen) engine.reconnect()
        }
        viewModelScope.launch(Dispatchers.IO) {
            restartTrackingCoroutine(this@TrackingViewModel)
        }
    }

    fun toggleSheetState() {
        // Uses setValue, so this must run on the main thread. Collapsing from EXPANDED also clears
        // the selected tracker; any other state, including COLLAPSED, leads to EXPANDED.
        sheetState.value = if (sheetState.value == SheetState.EXPANDED) {
            selectedTracker.value = null
            SheetState.COLLAPSED
        } else {
            SheetState.EXPANDED
        }
    }

    /** Names the screen, its listeners and the coroutines use for the members above. */
    val currentSheetState get() = sheetState
    val currentSelectedMember get() = selectedTracker
    val mNetworkError get() = loadError
    val sharedTrackerList get() = privateSharers
    val currentSheetStateNoResult get() = publicSharers
    /**
     * Delegating to the property reference makes lifecycleWatcher read and write locationSettings
     * itself, and myProfile settingsState, with no storage of their own.
     */
    var lifecycleWatcher by ::locationSettings
    var myProfile by ::settingsState
    /**
     * Throws NullPointerException while locationSettings is still null.
     */
    val markerBuilder get() = locationSettings!!
    val loginWatcher get() = LoginWatcher(interstitialAdManager)
    suspend fun getMyTrackers() = fetchSharers()

    fun onActionClick() = toggleSheetState()
    fun onNetworkErrorShown() { loadError.value = false }
    fun clearSelection() { selectedTracker.value = null }
    fun setCurrentSheetState(state: SheetState) { sheetState.value = state }
    fun setCurrentSelectedMember(tracker: ShareTrackerPublic?) { selectedTracker.value = tracker }
    fun isGoogleMapInitialized() = ::googleMap.isInitialized

    /** The own marker (at the position stored on leaving) and its socket, then the members' trackers. */
    fun initLocationTrackers() {
        // The collector runs on the calling thread and the own marker setup on IO, then
        // restartTracking reconnects and reloads.
        InitCollectorCoroutine(this).invoke()
        viewModelScope.launch(Dispatchers.IO) { InitMyMarkerCoroutine(this@TrackingViewModel).invoke() }
        restartTracking()
    }

    fun zoomCurrentLocation(zoomIn: Boolean) =
        googleMap.animateCamera(if (zoomIn) CameraUpdateFactory.zoomIn() else CameraUpdateFactory.zoomOut())

    fun zoomToCurrentLocation() {
        // Does nothing without an own tracker or marker; otherwise it animates to the marker at
        // zoom 17 with zero tilt and bearing.
        val position = activeTracking?.marker?.position ?: return
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(position, 17f, 0f, 0f)))
    }

    /** A device fix: sent over the own tracker's socket and shown on the own marker. */
    fun updateMyLocation(location: Location) {
        // Without active tracking the fix is dropped; the socket update runs before the marker
        // update.
        val tracking = activeTracking ?: return
        val position = Position(location.latitude, location.longitude)
        OwnLocationUpdate(tracking, position).update()
        OwnMarkerUpdate(tracking, position).update()
    }

    fun updateMemberSharing(trackerId: Int, enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { updateMyLocationSharing(trackerId, enabled) }
    }

    fun saveLastPositionOnDestroy() {
        // Runs on viewModelScope's default main dispatcher, where the map camera is read.
        viewModelScope.launch { saveLastViewOnMap() }
    }

    /** Closes the sockets and removes the markers that the trackers added. */
    fun stopTrackers() {
        // Member trackers stay in the list after their sockets close; only the own tracker is
        // dropped, and the map is cleared only if it was set.
        trackers.forEach { it.socket.close() }
        activeTracking?.socket?.close()
        activeTracking = null
        if (isGoogleMapInitialized()) googleMap.clear()
    }

    companion object {
        const val NONE = 0
    }
}

suspend fun restartTrackingCoroutine(viewModel: TrackingViewModel) = GetTrackersCoroutine(viewModel).invoke()

/** Shows the interstitial ad when the screen starts. */
class LoginWatcher(private val ads: InterstitialAdApi) {
    // onDismissed may be null and is passed on to showInterstitialAd as given.
    fun attach(activity: FragmentActivity, onDismissed: (() -> Unit)?) = ads.showInterstitialAd(activity, onDismissed)
}
