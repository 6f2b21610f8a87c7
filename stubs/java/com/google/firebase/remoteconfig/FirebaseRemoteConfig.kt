// Stand-in for Firebase Remote Config (not served): its values come from remote_config.properties in stubs/resources.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.io.FileNotFoundException
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private val values = Properties()

    /** Reads the settings file; the task fails when it cannot be read. */
    fun fetchAndActivate(): Task<Boolean> = try {
        val stream = FirebaseRemoteConfig::class.java.classLoader!!.getResourceAsStream("remote_config.properties")
            ?: throw FileNotFoundException("remote_config.properties")
        stream.reader(Charsets.UTF_8).use { values.load(it) }
        // Always true here, while Remote Config gives true only when fetched values were newly
        // activated.
        Tasks.forResult(true)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    /** An unknown key gives "", as in Remote Config. */
    fun getString(key: String): String = values.getProperty(key, "")

    internal companion object {
        val instance = FirebaseRemoteConfig()
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance
