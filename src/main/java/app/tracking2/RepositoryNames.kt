/*
 * Extension members that forward the names the tracking screen uses to the repositories' own
 * members; the suspend ones stay suspend, so callers need a coroutine.
 */
package app.tracking2

import app.marker.Settings
import qe.LocatorRepository
import qe.SettingsRepository

// The names this screen's coroutines call on the repositories, for the members the repositories have.
suspend fun LocatorRepository.getMyTrackers() = getAllMyTrackers()
suspend fun LocatorRepository.loadTrackers() = getMySharedTrackers()
fun SettingsRepository.getProfile() = settings.let { getSnapshot() }
val SettingsRepository.settingsApp: Settings get() = settings
suspend fun SettingsRepository.saveSettings() = updateSettings()
