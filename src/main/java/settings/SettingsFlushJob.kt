/*
 * Wraps the view model's logOut as a suspend block taking a CoroutineScope, which it ignores.
 */
package settings

import kotlinx.coroutines.CoroutineScope

/** The logout block that the settings screen's logout button runs: the stored login is cleared. */
class SettingsFlushJob(private val viewModel: SettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.logOut()
}
