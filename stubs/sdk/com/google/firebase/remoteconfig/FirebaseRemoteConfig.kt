// Stand-in for Firebase Remote Config with no remote values: fetching succeeds and every key reads
// as its default (an empty string), as a project with nothing published would answer.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig internal constructor() {
    private val values = mutableMapOf<String, String>()

    /**
     * Completes at once with false: nothing is fetched and nothing is activated.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getValue(key: String) = FirebaseRemoteConfigValue(values[key] ?: "")

    companion object {
        @JvmStatic val instance by lazy { FirebaseRemoteConfig() }
    }
}

class FirebaseRemoteConfigValue(private val value: String) {
    fun asString() = value
}
