/*
 * Converts bitmaps to base64 text and back through lossless PNG at quality 100, so a round trip
 * keeps every pixel.
 */
package com.norlavik.worldofskins.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

object Base64Util {
    /**
     * The bitmap as a PNG in base64, without line breaks.
     */
    @JvmStatic
    fun encodeBase64(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Decodes the whole string as base64 image data (no "data:...," prefix is cut off). Throws
     * when the data is not an image.
     */
    @JvmStatic
    fun decodeBase64WithoutSubString(base64: String?): Bitmap {
        // DEFAULT decoding skips line breaks, so wrapped text decodes as well as the single-line
        // output of encodeBase64.
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
