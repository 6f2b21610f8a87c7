/*
 * Decides when a new header background may be generated, enqueues the GenerateBackgroundImage
 * worker, and loads the resulting cache file into an ImageView. A timestamp in
 * PreferencesRepository limits generation to once a day, and isTaskRunning blocks overlapping
 * requests on this singleton; clearUpdateBackground resets both. The companion constants set the
 * grid and file name that the worker also uses.
 */
package com.norlavik.worldofskins.data.managers

import android.app.AlarmManager
import android.content.Context
import android.widget.ImageView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norlavik.worldofskins.data.extensions.isNetworkAvailable
import com.norlavik.worldofskins.data.jobs.GenerateBackgroundImage
import dagger.Lazy
import java.io.File
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class BackgroundManager @Inject constructor(
    private val context: Context,
    private val preferencesRepository: PreferencesRepository,
    private val workManager: Lazy<WorkManager>,
    private val glide: RequestManager,
) {

    var isTaskRunning = false

    /**
     * True once more than INTERVAL_DAY milliseconds (24 hours) have passed since the stored time;
     * after clearUpdateBackground stores 0, the gap is the full epoch time, so it passes.
     */
    private fun availableUpdateBackground() =
        Date().time - preferencesRepository.getTimeUpdateBackground() > AlarmManager.INTERVAL_DAY

    fun clearUpdateBackground() {
        isTaskRunning = false
        preferencesRepository.setTimeUpdateBackground(0)
    }

    /**
     * Returns null if the last update was less than a day ago, a task is already running
     * or there is no network.
     */
    suspend fun generateBackground(): UUID? {
        if (!availableUpdateBackground()) return null
        if (isTaskRunning) return null
        isTaskRunning = true
        // The flag is released here because nothing is enqueued while offline.
        if (!context.isNetworkAvailable()) {
            isTaskRunning = false
            return null
        }
        val generateRequest =
            OneTimeWorkRequestBuilder<GenerateBackgroundImage>()
                .addTag(GenerateBackgroundImage.TAG)
                .build()
        withContext(Dispatchers.IO) {
            workManager.get().enqueue(generateRequest)
        }
        // The time is saved when the request is enqueued, not when the worker finishes, so a run
        // that produces no image still counts toward the day.
        preferencesRepository.setTimeUpdateBackground(Date().time)
        return generateRequest.id
    }

    fun putBackgroundInToHeader(headerBackgroundView: ImageView) {
        val file = File(context.cacheDir, FILE_NAME)
        // Disk and memory caching are skipped so a regenerated file under the same name is read
        // fresh instead of served from Glide's cache.
        glide.load(file)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(headerBackgroundView)
    }

    companion object {
        const val TAG = "job_background_execute"
        const val FOLDER_ASSETS = "BackgroundAssets"
        const val FILE_NAME = "background.jpg"
        const val TABLES = 9
        const val ROWS = 6
        const val MAX_SKINS = TABLES * ROWS
    }
}
