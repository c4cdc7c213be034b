/*
 * Holds the state of adding a tracker by code. _tracker starts as Result.Idle and is written by
 * the top-level confirmTracker function, while screens observe it through the read-only
 * trackerResult.
 */
package ui.screens

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ads.InterstitialAdApi
import locate.finder.maps.data.model.api.ShareTracker
import locate.finder.maps.data.model.api.errors.AddTrackerError
import qe.LocatorRepository
import ui.navigation.Result

class CodeAddingViewModel(val repo: LocatorRepository,
                          private val interstitialAdManager: InterstitialAdApi
                          ) : ViewModel() {
    val _tracker = MutableLiveData<Result<ShareTracker, AddTrackerError?>>(Result.Idle)

    val trackerResult: LiveData<Result<ShareTracker, AddTrackerError?>> get() = _tracker

    val interstitialAds: InterstitialAdApi get() = interstitialAdManager

    /**
     * Delegates to the top-level confirmTracker, passing this view model.
     */
    suspend fun confirmTracker(code: String, shareBack: Boolean) = confirmTracker(this, code, shareBack)
}
