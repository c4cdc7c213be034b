/*
 * Picks the screen to open after the splash: settings are initialized on an IO coroutine when the
 * view model is created, and loadDirection reads them and posts one navigation action for the
 * screen to observe.
 */
package splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ads.AppOpenAdApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locate.finder.maps.R
import qe.SettingsRepository

class SplashViewModel(
    val settingsRepo: SettingsRepository,
    val appOpenAdManager: AppOpenAdApi,
) : ViewModel() {

    /**
     * Assigned with value inside viewModelScope.launch without a dispatcher.
     */
    val navigation = MutableLiveData<NavDirections>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepo.initSettings()
        }
    }

    fun loadDirection() {
        viewModelScope.launch {
            when {
                // Checks run in order: onboarding comes before authorization, and home is chosen
                // only when both flags are true.
                settingsRepo.getSettings().onboardingDone.not() ->
                    navigation.value = ActionOnlyNavDirections(R.id.action_global_to_onboarding)

                settingsRepo.getSettings().authorized.not() ->
                    navigation.value = ActionOnlyNavDirections(R.id.action_global_to_auth)

                else -> navigation.value = ActionOnlyNavDirections(R.id.action_global_to_home)
            }
        }
    }
}
