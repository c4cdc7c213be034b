/*
 * Passes tracker lists and avatar uploads through to the network API, returning only the payload
 * field of each response: the results list or the avatar string.
 */
package qe

import okhttp3.MultipartBody
import locate.finder.maps.data.model.api.ShareTrackerPrivate
import locate.finder.maps.data.model.api.ShareTrackerPublic
import locate.finder.maps.data.network.LocatorApi
import locate.finder.maps.data.persistance.SettingsDao

class LocatorRepository(val api: LocatorApi, val localDataSource: SettingsDao) {
    /**
     * Null when the API returns no response or the response has no results.
     */
    suspend fun getAllMyTrackers(): List<ShareTrackerPrivate>? {
        return api.getAllMyTrackers()?.results
    }

    suspend fun getMySharedTrackers(): List<ShareTrackerPublic> {
        return api.getMySharedTrackers().results
    }

    suspend fun addAvatar(part: MultipartBody.Part): String? {
        return api.addAvatar(part).avatar
    }

    suspend fun updateAvatar(part: MultipartBody.Part): String? {
        return api.updateAvatar(part).avatar
    }
}
