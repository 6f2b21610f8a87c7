/*
 * Backs the skin install screen with two separate features. One is a single rendered front-body
 * preview of a skin bitmap. The other is a LiveData that mirrors WorkManager status for a named
 * unique work. WorkManager is injected lazily and is only fetched once download status is first
 * observed.
 */
package com.norlavik.worldofskins.data.viewmodels

import android.content.res.Resources
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class InstallSkinViewModel @Inject constructor(
    private val mainRepository: MainRepository,
    private val workManager: Lazy<WorkManager>,
) : ViewModel() {

    val previewBitmap = MutableLiveData<Bitmap?>()

    /**
     * Skips rendering once a preview has been posted.
     */
    fun makePreview(bitmap: Bitmap) {
        if (previewBitmap.value == null) {
            viewModelScope.launch(Dispatchers.IO) {
                // A failed render posts nothing and leaves previewBitmap null, so a later call
                // tries again.
                try {
                    // The scale is 16 times the screen density divided by 74, so a density of 2.0
                    // gives 32 / 74 ≈ 0.432.
                    val pixel =
                        16 * Resources.getSystem().displayMetrics.density / 74
                    previewBitmap.postValue(SkinRender.renderBodyFrontNotification(bitmap, pixel))
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The liveData block runs when the result gains an observer, and emitSource then forwards
     * every WorkInfo list update for that unique name.
     */
    fun getDownloadWorkInfos(uniqueWorkName: String): LiveData<List<WorkInfo>> {
        return liveData {
            // The lazy WorkManager is resolved on the IO dispatcher to keep its first creation off
            // the main thread.
            val manager = withContext(Dispatchers.IO) {
                workManager.get()
            }
            emitSource(manager.getWorkInfosForUniqueWorkLiveData(uniqueWorkName))
        }
    }
}
