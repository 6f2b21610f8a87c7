/*
 * Fetches community skins, crops the front of each head, tiles the heads into one darkened grid
 * and saves it as a JPEG in the app cache. doWork runs these steps in order. The grid size and
 * file name come from BackgroundManager constants, which BackgroundManager also uses to load the
 * file.
 */
package com.norlavik.worldofskins.data.jobs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.norlavik.worldofskins.data.managers.BackgroundManager
import com.norlavik.worldofskins.data.models.RandomSkins
import com.norlavik.worldofskins.data.network.ApiService
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender
import com.norlavik.worldofskins.utils.Base64Util
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileOutputStream

@HiltWorker
class GenerateBackgroundImage @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val apiService: ApiService,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // If the request throws, skins stay null, no image is written and the worker still reports
        // success.
        var skins: List<RandomSkins>? = null
        try {
            skins = apiService.getRandomSkins(
                "get_skins_for_background",
                "Community",
                "${BackgroundManager.MAX_SKINS}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val images = mutableListOf<Bitmap>()
        if (!skins.isNullOrEmpty()) {
            skins.forEach { randomSkins ->
                var bitmap = Base64Util.decodeBase64WithoutSubString(randomSkins.response)
                // Old-format skins are converted first so the head crop reads the layout it
                // expects.
                if (SkinRender.isOldSkin(bitmap)) {
                    bitmap = SkinRender.convertSkin(bitmap)
                }
                val image = SkinRender.getHeadFrontOfSkin(bitmap)!!
                images.add(image)
            }
        }
        if (images.isNotEmpty()) {
            val image = combineImageIntoOneFlexWidth(images)
            applicationContext.putBitmapInDiskCache(image)
        }
        return Result.success()
    }

    /**
     * createNewFile leaves an existing file alone and FileOutputStream truncates it, so each run
     * replaces the previous image.
     */
    private fun Context.putBitmapInDiskCache(bitmap: Bitmap) {
        val fileName = BackgroundManager.FILE_NAME
        val myFile = File(this.cacheDir, fileName)
        try {
            myFile.createNewFile()
            val outStream = FileOutputStream(myFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
            outStream.flush()
            outStream.close()
        } catch (e: Exception) {
        }
    }

    /**
     * Every cell takes the first bitmap's size; e.g. 8 by 8 heads give a 72 by 48 canvas for 9
     * columns and 6 rows.
     */
    private fun combineImageIntoOneFlexWidth(bitmapList: MutableList<Bitmap>): Bitmap {
        val widthBitmap = bitmapList.first().width
        val heightBitmap = bitmapList.first().height
        val finalBitmapWidth = widthBitmap * BackgroundManager.TABLES
        val finalBitmapHeight = heightBitmap * BackgroundManager.ROWS
        val finalBitmap =
            Bitmap.createBitmap(finalBitmapWidth, finalBitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(finalBitmap)
        var wIndex = 0
        var hIndex = 0
        // Each item advances wIndex one cell, and every multiple of TABLES resets it to 0 and
        // starts a new row: i = 0 draws at (0, 0), i = 8 at (8w, 0), i = 9 at (0, h).
        for (i in 0 until bitmapList.size) {
            val bitmap = bitmapList[i]
            wIndex += widthBitmap
            if (i % BackgroundManager.TABLES == 0) {
                wIndex = 0
                hIndex++
            }
            canvas.drawBitmap(bitmap, wIndex.toFloat(), (heightBitmap * (hIndex - 1)).toFloat(), null)
        }
        // Drawn after all heads, the 0x70-alpha black covers the whole canvas, including any cells
        // left without a head.
        canvas.drawColor(Color.parseColor("#70000000")) // Dark
        return finalBitmap
    }

    companion object {
        const val TAG = "generate_preview_image"
    }
}
