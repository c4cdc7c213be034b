/*
 * Loads the stored profile from settings into the view model's myProfile.
 */
package app.tracking2

class InitCollectorCoroutine(private val viewModel: TrackingViewModel) {

    fun invoke() {
        viewModel.settingsRepository.getProfile().also {
            viewModel.myProfile = it
        }
    }
}
