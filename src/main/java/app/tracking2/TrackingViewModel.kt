package app.tracking2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.InterstitialAdApi
import app.map.GoogleMapHandle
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
    var settingsState: MyProfile? = null
    var activeTracking: OwnPositionTracker? = null
    var sharingEnabled: Boolean = false

    /** ردیاب‌های مارکر اطرافیان/خودم. */
    val trackers = ArrayList<PositionTracker>()

    val privateSharers = MutableLiveData<List<ShareTrackerPrivate>>()
    val publicSharers = MutableLiveData<List<ShareTrackerPublic>>()
    val sheetState = MutableLiveData(SheetState.COLLAPSED)
    val selectedTracker = MutableLiveData<ShareTrackerPublic?>()
    val loadError = MutableLiveData(false)

    /**
     * The collector runs on the IO dispatcher and is cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            InitCollectorCoroutine(this@TrackingViewModel)
        }
    }

    /**
     * Any Throwable sets loadError instead of propagating, and a null result leaves privateSharers
     * unchanged. postValue is used because this may run off the main thread.
     */
    suspend fun fetchSharers() {
        try {
            locatorRepository.getMyTrackers()?.let { privateSharers.postValue(it) }
        } catch (e: Throwable) {
            loadError.postValue(true)
        }
    }

    fun restartTracking() {
        activeTracking?.let { engine ->
            if (engine.socket.G.A != 2) engine.reconnect()
        }
        // The restart coroutine is launched even when there is no active tracking.
        viewModelScope.launch(Dispatchers.IO) {
            restartTrackingCoroutine(this@TrackingViewModel)
        }
    }

    fun toggleSheetState() {
        // Collapsing also clears the selected tracker. Setting LiveData value directly requires
        // the main thread.
        sheetState.value = if (sheetState.value == SheetState.EXPANDED) {
            selectedTracker.value = null
            SheetState.COLLAPSED
        } else {
            SheetState.EXPANDED
        }
    }
}
