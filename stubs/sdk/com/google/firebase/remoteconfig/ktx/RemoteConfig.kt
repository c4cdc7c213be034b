// Stand-in for Firebase Remote Config's Kotlin extensions (see FirebaseRemoteConfig.kt).
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.instance

operator fun FirebaseRemoteConfig.get(key: String) = getValue(key)
