/*
 * Checks a chosen skin bitmap and uploads it to the server as a multipart request. setSourceSkin
 * normalizes the bitmap with SkinRender.checkSameParts and saves it as a PNG in a cache folder. It
 * also renders and saves a preview PNG, rejects skins whose front body parts have transparent
 * pixels, and hashes the pixels to look up earlier uploads in PreferencesRepository. statusSkin
 * carries progress as SkinStatus values, and the small check methods read it to gate UI actions.
 * uploadSkin reads both PNGs back by the shared timeStamp file names, so it depends on
 * setSourceSkin having written them first.
 */
package com.norlavik.worldofskins.data.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.ui.views.minecraftskinrender.BodyPart
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender
import com.norlavik.worldofskins.utils.SHAUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@HiltViewModel
class UploadSkinViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val mainRepository: MainRepository
) : ViewModel() {
    val sourceSkin = MutableLiveData<Bitmap>()
    val previewSkin = MutableLiveData<Bitmap>()
    val statusSkin = MutableLiveData<SkinStatus>()
    private var folderUpload = File(preferencesRepository.cacheDir, FOLDER_UPLOAD)
    /**
     * Computed once per ViewModel, so every skin chosen during its lifetime overwrites the same
     * two files, and uploadSkin finds them under identical names.
     */
    private var timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
    /**
     * Stays empty until setSourceSkin hashes a skin; on a successful upload it is stored together
     * with the server hash.
     */
    var shaSkin: String = ""
    /**
     * True when SkinRender.isSteveSkin says the skin is not the Steve type; it is passed to both
     * preview renders and flipped by changeSkinType.
     */
    var typeSkin = false

    /**
     * The folder must exist before any PNG is written into it, since file.outputStream() fails on
     * a missing directory.
     */
    init {
        if (!folderUpload.exists()) {
            folderUpload.mkdirs()
        }
    }

    /**
     * Runs on the IO dispatcher and reports only through statusSkin; the files sent are whatever
     * setSourceSkin and generatePreviewSkin last wrote.
     */
    fun uploadSkin(name: String, desc: String, hash: String, mark: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val sourceSkinBody: RequestBody =
                    File(folderUpload, SOURCE_SKIN_UPLOAD_NAME + timeStamp + ".png")
                        .asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val sourceSkinFile =
                    MultipartBody.Part.createFormData(
                        "Source",
                        SOURCE_SKIN_UPLOAD_NAME + timeStamp + ".png",
                        sourceSkinBody
                    )
                val previewSkinBody: RequestBody =
                    File(folderUpload, PREVIEW_SKIN_UPLOAD_NAME + timeStamp + ".png")
                        .asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val previewSkinFile =
                    MultipartBody.Part.createFormData(
                        "Preview",
                        PREVIEW_SKIN_UPLOAD_NAME + timeStamp + ".png",
                        previewSkinBody
                    )
                val response =
                    mainRepository.uploadSkin(
                        "upload_new_skin_extra",
                        "Community",
                        sourceSkinFile,
                        previewSkinFile,
                        name,
                        desc,
                        hash,
                        mark
                    )
                // Maps the server code to a status, e.g. 406 posts UPLOAD_TODAY. A null or
                // unlisted code posts nothing, so the previous status stays.
                when (response.response?.toInt()) {
                    ALREADY_UPLOAD_TODAY -> statusSkin.postValue(SkinStatus.UPLOAD_TODAY)
                    CODE_SUCCESSFUL_UPLOAD -> {
                        // Records this upload; setSourceSkin later queries getUploadSkin with the
                        // same pixel hash to report ERROR_ALREADY_UPLOAD.
                        preferencesRepository.setUploadSkin(hash, shaSkin)
                        statusSkin.postValue(SkinStatus.FINISH_UPLOAD)
                    }
                    CODE_BANNED_UPLOAD -> statusSkin.postValue(SkinStatus.SKIN_BANNED)
                    CODE_ERROR -> statusSkin.postValue(SkinStatus.ERROR_UPLOAD)
                }
            } catch (_: Exception) {
                // Any failure, including a missing PNG or a network error, ends as ERROR_UPLOAD.
                statusSkin.postValue(SkinStatus.ERROR_UPLOAD)
            }
        }
    }

    /**
     * Null clears sourceSkin synchronously with setValue, so this must be called on the main
     * thread.
     */
    fun setSourceSkin(bitmap: Bitmap?) {
        if (bitmap == null) {
            sourceSkin.value = null
        } else viewModelScope.launch(Dispatchers.IO) {
            statusSkin.postValue(SkinStatus.START_CHECK)
            val skinFixed = SkinRender.checkSameParts(bitmap)
            val file =
                File(folderUpload, SOURCE_SKIN_UPLOAD_NAME + timeStamp + ".png")
            try {
                file.outputStream().let { stream ->
                    skinFixed.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                    stream.close()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Posted even if writing the file failed, so the UI shows the skin while the
                // upload file may be missing or stale.
                sourceSkin.postValue(skinFixed)
            }
            statusSkin.postValue(SkinStatus.CHANGE_TYPE)
            typeSkin = !(SkinRender.isSteveSkin(skinFixed))
            // The preview is built before the parts check, so a rejected skin still gets a
            // preview. This call also posts READY_TO_UPLOAD before the final status below replaces
            // it.
            generatePreviewSkin(skinFixed, typeSkin)
            if (checkPartsSkin(skinFixed)) {
                statusSkin.postValue(SkinStatus.ERROR_PARTS) //Error in parts
                return@launch
            }
            // The skin's identity hash is built from all pixel values in column order
            val hashSkin = StringBuilder()
            // Each pixel's ARGB Int is appended as decimal text with no separator, e.g. 4096
            // values for a 64x64 skin.
            for (i in 0 until skinFixed.width) for (j in 0 until skinFixed.height) hashSkin.append(
                skinFixed.getPixel(i, j)
            )
            val hash = hashSkin.toString().toByteArray()
            val shaHash = SHAUtils.getHash(hash)
            shaSkin = shaHash

            // A previously recorded hash stops the flow before READY_TO_UPLOAD is posted.
            if (preferencesRepository.getUploadSkin(shaHash)) {
                statusSkin.postValue(SkinStatus.ERROR_ALREADY_UPLOAD) //Error already upload
                return@launch
            }

            statusSkin.postValue(SkinStatus.READY_TO_UPLOAD)
        }
    }

    /**
     * Acts only on a loaded skin in READY_TO_UPLOAD. generatePreviewSkin posts READY_TO_UPLOAD
     * again when the new preview is done.
     */
    fun changeSkinType() {
        if (sourceSkin.value == null || statusSkin.value != SkinStatus.READY_TO_UPLOAD) return
        // setValue here requires the main thread; clearing the preview shows that a new render is
        // pending.
        previewSkin.value = null
        statusSkin.postValue(SkinStatus.CHANGE_TYPE)
        viewModelScope.launch(Dispatchers.IO) {
            typeSkin = !typeSkin
            // The non-null check on entry guards this read, which now runs on the IO thread.
            generatePreviewSkin(sourceSkin.value!!, typeSkin)
        }
    }

    // Returns true if any front body part contains a fully transparent pixel
    private fun checkPartsSkin(skinFixed: Bitmap): Boolean {
        // The head comes from SkinRender, while the other parts are cropped from BodyPart FRONT
        // rectangles. Only a pixel equal to exactly 0 (ARGB all zero) counts as a hole. Each crop
        // is recycled before returning or moving to the next part.
        val headSkin = SkinRender.getHeadFrontOfSkin(skinFixed)
        for (i in 0 until headSkin.width) for (j in 0 until headSkin.height) {
            if (headSkin.getPixel(i, j) == 0) {
                headSkin.recycle()
                return true
            }
        }
        headSkin.recycle()

        val leftArmSkin = Bitmap.createBitmap(
            skinFixed,
            BodyPart.LeftArmSkin.FRONT.startX,
            BodyPart.LeftArmSkin.FRONT.startY,
            BodyPart.LeftArmSkin.FRONT.width,
            BodyPart.LeftArmSkin.FRONT.height
        )
        for (i in 0 until leftArmSkin.width) for (j in 0 until leftArmSkin.height) {
            if (leftArmSkin.getPixel(i, j) == 0) {
                leftArmSkin.recycle()
                return true
            }
        }
        leftArmSkin.recycle()

        val rightArmSkin = Bitmap.createBitmap(
            skinFixed,
            BodyPart.RightArmSkin.FRONT.startX,
            BodyPart.RightArmSkin.FRONT.startY,
            BodyPart.RightArmSkin.FRONT.width,
            BodyPart.RightArmSkin.FRONT.height
        )
        for (i in 0 until rightArmSkin.width) for (j in 0 until rightArmSkin.height) {
            if (rightArmSkin.getPixel(i, j) == 0) {
                rightArmSkin.recycle()
                return true
            }
        }
        rightArmSkin.recycle()

        val bodySkin = Bitmap.createBitmap(
            skinFixed,
            BodyPart.BodySkin.FRONT.startX,
            BodyPart.BodySkin.FRONT.startY,
            BodyPart.BodySkin.FRONT.width,
            BodyPart.BodySkin.FRONT.height
        )
        for (i in 0 until bodySkin.width) for (j in 0 until bodySkin.height) {
            if (bodySkin.getPixel(i, j) == 0) {
                bodySkin.recycle()
                return true
            }
        }
        bodySkin.recycle()

        val leftLegSkin = Bitmap.createBitmap(
            skinFixed,
            BodyPart.LeftLegSkin.FRONT.startX,
            BodyPart.LeftLegSkin.FRONT.startY,
            BodyPart.LeftLegSkin.FRONT.width,
            BodyPart.LeftLegSkin.FRONT.height
        )
        for (i in 0 until leftLegSkin.width) for (j in 0 until leftLegSkin.height) {
            if (leftLegSkin.getPixel(i, j) == 0) {
                leftLegSkin.recycle()
                return true
            }
        }
        leftLegSkin.recycle()

        val rightLegSkin = Bitmap.createBitmap(
            skinFixed,
            BodyPart.RightLegSkin.FRONT.startX,
            BodyPart.RightLegSkin.FRONT.startY,
            BodyPart.RightLegSkin.FRONT.width,
            BodyPart.RightLegSkin.FRONT.height
        )
        for (i in 0 until rightLegSkin.width) for (j in 0 until rightLegSkin.height) {
            if (rightLegSkin.getPixel(i, j) == 0) {
                rightLegSkin.recycle()
                return true
            }
        }
        rightLegSkin.recycle()

        return false
    }

    /**
     * Overlays the front and back renders into one image, writes it to the preview file that
     * uploadSkin sends, then publishes it.
     */
    private fun generatePreviewSkin(skinFixed: Bitmap, typeSkin: Boolean) {
        val frontSkinRender = SkinRender.renderBodyFront(skinFixed, typeSkin)
        val backSkinRender = SkinRender.renderBackFront(skinFixed, typeSkin)
        val skinRender = SkinRender.overlay(frontSkinRender, backSkinRender)
        val file =
            File(folderUpload, PREVIEW_SKIN_UPLOAD_NAME + timeStamp + ".png")
        try {
            file.outputStream().let { stream ->
                skinRender.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
                stream.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs even when the write fails, so READY_TO_UPLOAD can be posted while no preview
            // file exists on disk.
            previewSkin.postValue(skinRender)
            statusSkin.postValue(SkinStatus.READY_TO_UPLOAD)
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; openSkinAllowed returns false while
     * this status holds.
     */
    fun makeUploadingStatus() {
        statusSkin.value = SkinStatus.DOING_UPLOAD
    }

    /**
     * Evaluates to true for every status other than READY_TO_UPLOAD, including null. For example,
     * START_CHECK gives true and READY_TO_UPLOAD gives false.
     */
    fun checkErrors(): Boolean = (statusSkin.value != SkinStatus.READY_TO_UPLOAD ||
            statusSkin.value == SkinStatus.START_CHECK ||
            statusSkin.value == SkinStatus.SKIN_BANNED ||
            statusSkin.value == SkinStatus.UPLOAD_TODAY ||
            statusSkin.value == SkinStatus.ERROR_UPLOAD)

    fun changeTypeCheckErrors(): Boolean = statusSkin.value == SkinStatus.READY_TO_UPLOAD

    /**
     * False only for ERROR_PARTS, CHANGE_TYPE, DOING_UPLOAD and FINISH_UPLOAD; every other status
     * and null allow picking a skin.
     */
    fun openSkinAllowed(): Boolean = statusSkin.value == null ||
            statusSkin.value == SkinStatus.READY_TO_UPLOAD ||
            statusSkin.value == SkinStatus.START_CHECK ||
            statusSkin.value == SkinStatus.SKIN_BANNED ||
            statusSkin.value == SkinStatus.UPLOAD_TODAY ||
            statusSkin.value == SkinStatus.ERROR_ALREADY_UPLOAD ||
            statusSkin.value == SkinStatus.ERROR_UPLOAD

    companion object {
        const val FOLDER_UPLOAD = "uploadskins"
        const val PREVIEW_SKIN_UPLOAD_NAME = "previewskin"
        const val SOURCE_SKIN_UPLOAD_NAME = "sourceskin"
        /**
         * Server response codes that uploadSkin matches against response.response.
         */
        const val ALREADY_UPLOAD_TODAY = 406
        const val CODE_SUCCESSFUL_UPLOAD = 200
        const val CODE_BANNED_UPLOAD = 501
        const val CODE_ERROR = 500

    }

    /**
     * States posted to statusSkin; setSourceSkin, generatePreviewSkin and uploadSkin move it
     * forward, and the check methods read it.
     */
    enum class SkinStatus {
        START_CHECK,
        ERROR_PARTS,
        CHANGE_TYPE,
        ERROR_ALREADY_UPLOAD,
        ERROR_UPLOAD,
        SKIN_BANNED,
        UPLOAD_TODAY,
        READY_TO_UPLOAD,
        DOING_UPLOAD,
        FINISH_UPLOAD
    }
}
