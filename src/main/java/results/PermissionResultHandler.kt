/*
 * Opens the picked URI through the fragment's content resolver and hands the stream to the view
 * model's avatar upload on the IO dispatcher.
 */
package results

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locate.finder.maps.uiparts.screens.settings.SettingsFragment

/** The image picked for the avatar is uploaded; nothing happens when the picker is cancelled. */
class PermissionResultHandler(private val fragment: SettingsFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result == null) return
        // openInputStream may return null, and then nothing is uploaded.
        val stream = fragment.requireContext().contentResolver.openInputStream(result) ?: return
        // viewModelScope ties the upload to the view model, not to the fragment.
        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
            fragment.viewModel.updateAvatar(stream)
        }
    }
}
