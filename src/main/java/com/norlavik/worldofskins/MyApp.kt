/*
 * Runs app-wide setup at process start: it applies the saved night-mode theme, initializes
 * Firebase and AppMetrica, gives WebView its own data directory in non-main processes on Android P
 * and later, and hands WorkManager a configuration built on the Hilt-injected worker factory so
 * that workers can receive injected dependencies.
 */
package com.norlavik.worldofskins

import android.os.Build
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import javax.inject.Inject

@HiltAndroidApp
class MyApp : Hilt_MyApp(), Configuration.Provider {

    @Inject lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        // Reads the int stored under "app_theme", falls back to MODE_NIGHT_NO when it is missing,
        // and applies it before super.onCreate().
        AppCompatDelegate.setDefaultNightMode(PreferenceManager.getDefaultSharedPreferences(this).getInt("app_theme",
            AppCompatDelegate.MODE_NIGHT_NO))
        super.onCreate()
        FirebaseApp.initializeApp(/*context=*/this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // WebView data directories may not be shared between processes
            val processName = getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        val configAppMetrica = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        AppMetrica.activate(this, configAppMetrica)
    }

    /**
     * workerFactory is lateinit and is injected during super.onCreate(), so reading this property
     * before then throws.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

}
