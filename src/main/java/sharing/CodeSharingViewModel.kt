/*
 * Requests a shared tracker from the repository's API and reports the outcome through shareResult,
 * which starts as Idle.
 */
package sharing

import ads.InterstitialAdApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import locate.finder.maps.data.model.api.ShareTrackerPrivate
import locate.finder.maps.data.model.api.SharingSwitch
import qe.LocatorRepository
import ui.navigation.Result

/** Creates the user's shareable tracker code through `trackers/share/`. */
class CodeSharingViewModel(val repo: LocatorRepository, val interstitialAds: InterstitialAdApi) : ViewModel() {
    /**
     * Writable only here; observers get the read-only shareResult.
     */
    private val _shareResult = MutableLiveData<Result<ShareTrackerPrivate, String?>>(Result.Idle)
    val shareResult: LiveData<Result<ShareTrackerPrivate, String?>> = _shareResult

    suspend fun loadTrackerCode() {
        try {
            // postValue lets this run on any thread; the request always carries
            // SharingSwitch(true).
            _shareResult.postValue(Result.Success(repo.api.createTracker(SharingSwitch(true))))
        } catch (e: Exception) {
            // The failure carries the exception's message, which may be null.
            _shareResult.postValue(Result.Failure(e.message))
        }
    }
}
