package pe

import app.marker.Settings

// Minimal, so that qe.SettingsRepository compiles for the ad managers (issue 10); the lead's DAO replaces it.
interface TrackersDao {
    suspend fun getSettings(): Settings

    suspend fun updateSettings(settings: Settings)
}
