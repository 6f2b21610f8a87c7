package com.norlavik.worldofskins.ios.viewmodels

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

val partRects: Map<String, UvRect> = mapOf(
    "head" to UvRect(0, 0, 32, 16),
    "body" to UvRect(16, 16, 24, 16),
    "right_arm" to UvRect(40, 16, 16, 16),
    "left_arm" to UvRect(32, 48, 16, 16),
    "right_leg" to UvRect(0, 16, 16, 16),
    "left_leg" to UvRect(16, 48, 16, 16),
    "head_overlay" to UvRect(32, 0, 32, 16),
    "body_overlay" to UvRect(16, 32, 24, 16),
    "right_arm_overlay" to UvRect(40, 32, 16, 16),
    "left_arm_overlay" to UvRect(48, 48, 16, 16),
    "right_leg_overlay" to UvRect(0, 32, 16, 16),
    "left_leg_overlay" to UvRect(0, 48, 16, 16),
)

private fun pngBase64ToPixels(base64: String): IntArray {
    // The "base64," data-URI prefix is optional: without it substringAfter returns the whole
    // string. Malformed base64 throws, and bytes that are not an image give null, which is turned
    // into an error.
    val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
    val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        ?: error("Invalid PNG base64")
    val pixels = IntArray(bmp.width * bmp.height)
    bmp.getPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
    return pixels
}

/**
 * pixels must hold at least w * h entries in row order. PNG is lossless, so the quality value 100
 * has no effect. NO_WRAP keeps the result on one line, and no data-URI prefix is added.
 */
private fun pixelsToPngBase64(pixels: IntArray, w: Int, h: Int): String {
    val bmp = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    val bos = ByteArrayOutputStream()
    bmp.compress(Bitmap.CompressFormat.PNG, 100, bos)
    return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)
}

fun applyPixelsToSkinBase64(
    skinBase64: String,
    partName: String,
    replacePixels: List<WorkshopViewModel.ReplacePixel>,
    mirrorLimbs: Boolean = false,
    slim: Boolean = false,
): String {
    // Expects a 64x64 skin. Indexing uses a stride of 64, and the result is always encoded as
    // 64x64.
    val srcSkinPixels = pngBase64ToPixels(skinBase64)
    val skinPixels = srcSkinPixels.copyOf()
    val longestSide = 64

    // The whole part area is wiped to transparent before writing. replacePixels must therefore
    // list every pixel of the part to keep, not just the changed ones. Unknown part names clear
    // nothing.
    clearPartArea(skinPixels, partName, slim)
    // Pixels are applied in list order, so a later entry for the same coordinate wins. Coordinates
    // outside 0..63 are skipped.
    replacePixels.forEach { p ->
        if (p.x in 0 until longestSide && p.y in 0 until longestSide) {
            val argb = pixelToArgb(p)
            skinPixels[p.y * longestSide + p.x] = argb
        }
    }
    if (mirrorLimbs) {
        // The opposite limb is cleared first, so it ends up holding only the mirrored pixels. Head
        // and body have no mirror and are left alone.
        clearMirroredPartArea(skinPixels, partName, slim)
        applyMirroredPart(
            pixels = skinPixels,
            partName = partName,
            replacePixels = replacePixels,
            slim = slim,
        )
    }
    return pixelsToPngBase64(skinPixels, 64, 64)
}

private fun partClearMaps(partName: String, slim: Boolean): List<FaceMap> = when (partName) {
    "head" -> listOf(FaceMap(0, 0, 0, 0, 32, 16))
    "body" -> listOf(FaceMap(16, 16, 0, 0, 24, 16))
    "right_arm" -> if (slim) {
        // Slim arms clear 15 columns instead of 16. The last column of the 16-wide block (x = 55
        // here) keeps its old pixels.
        listOf(FaceMap(40, 16, 0, 0, 15, 16))
    } else {
        listOf(FaceMap(40, 16, 0, 0, 16, 16))
    }

    "left_arm" -> if (slim) {
        listOf(FaceMap(32, 48, 0, 0, 15, 16))
    } else {
        listOf(FaceMap(32, 48, 0, 0, 16, 16))
    }

    "right_leg" -> listOf(FaceMap(0, 16, 0, 0, 16, 16))
    "left_leg" -> listOf(FaceMap(16, 48, 0, 0, 16, 16))
    "head_overlay" -> listOf(FaceMap(32, 0, 0, 0, 32, 16))
    "body_overlay" -> listOf(FaceMap(16, 32, 0, 0, 24, 16))
    "right_arm_overlay" -> if (slim) {
        listOf(FaceMap(40, 32, 0, 0, 15, 16))
    } else {
        listOf(FaceMap(40, 32, 0, 0, 16, 16))
    }

    "left_arm_overlay" -> if (slim) {
        listOf(FaceMap(48, 48, 0, 0, 15, 16))
    } else {
        listOf(FaceMap(48, 48, 0, 0, 16, 16))
    }

    "right_leg_overlay" -> listOf(FaceMap(0, 32, 0, 0, 16, 16))
    "left_leg_overlay" -> listOf(FaceMap(0, 48, 0, 0, 16, 16))
    else -> emptyList()
}

private fun clearPartArea(pixels: IntArray, partName: String, slim: Boolean) {
    val size = 64
    partClearMaps(partName, slim).forEach { m ->
        for (yy in 0 until m.h) {
            for (xx in 0 until m.w) {
                val sx = (m.sx + xx)
                val sy = (m.sy + yy)
                if (sx in 0 until size && sy in 0 until size) {
                    pixels[sy * size + sx] = 0
                }
            }
        }
    }
}

private fun clearMirroredPartArea(pixels: IntArray, partName: String, slim: Boolean) {
    val mirrored = when (partName) {
        "right_arm" -> "left_arm"
        "right_leg" -> "left_leg"
        "right_leg_overlay" -> "left_leg_overlay"
        "left_leg_overlay" -> "right_leg_overlay"
        "right_arm_overlay" -> "left_arm_overlay"
        "left_arm_overlay" -> "right_arm_overlay"
        "left_arm" -> "right_arm"
        "left_leg" -> "right_leg"
        else -> return
    }
    clearPartArea(pixels, mirrored, slim)
}

fun pixelToArgb(pixel: WorkshopViewModel.ReplacePixel): Int {
    val hex = pixel.color.removePrefix("#")
    // Needs at least six hex digits after an optional "#". Fewer digits throw, and any digits
    // after the sixth are ignored.
    val r = hex.substring(0, 2).toInt(16)
    val g = hex.substring(2, 4).toInt(16)
    val b = hex.substring(4, 6).toInt(16)
    // alpha is given as 0..127 transparency (0 = opaque)
    val a = 255 - pixel.alpha * 255 / 127
    // When a >= 128 the packed value is a negative Int. That is the normal ARGB layout, not an
    // error.
    return (a shl 24) or (r shl 16) or (g shl 8) or b
}

fun clearOverlayPart(skinBase64: String, partName: String): String {
    val srcSkinPixels = pngBase64ToPixels(skinBase64)
    val pixels = srcSkinPixels.copyOf()
    val longestSide = 64
    // Unknown names return the input string itself, not a re-encoded copy.
    val rect1 = when (partName) {
        "head_overlay" -> UvRect(32, 0, 32, 16)
        "body_overlay" -> UvRect(16, 32, 24, 16)
        "left_arm_overlay" -> UvRect(48, 48, 16, 16)
        "right_arm_overlay" -> UvRect(40, 32, 16, 16)
        "left_leg_overlay" -> UvRect(0, 48, 16, 16)
        "right_leg_overlay" -> UvRect(0, 32, 16, 16)
        else -> return skinBase64
    }
    for (yy in rect1.y until rect1.y + rect1.height) {
        for (xx in rect1.x until rect1.x + rect1.width) {
            pixels[yy * longestSide + xx] = 0
        }
    }
    return pixelsToPngBase64(pixels, 64, 64)
}

fun hasOverlayPixels(skinBase64: String, partName: String): Boolean {
    val srcSkinPixels = pngBase64ToPixels(skinBase64)
    val longestSide = 64
    val rect1 = when (partName) {
        "head_overlay" -> UvRect(32, 0, 32, 16)
        "body_overlay" -> UvRect(16, 32, 24, 16)
        "left_arm_overlay" -> UvRect(48, 48, 16, 16)
        "right_arm_overlay" -> UvRect(40, 32, 16, 16)
        "left_leg_overlay" -> UvRect(0, 48, 16, 16)
        "right_leg_overlay" -> UvRect(0, 32, 16, 16)
        else -> return false
    }
    for (yy in rect1.y until rect1.y + rect1.height) {
        for (xx in rect1.x until rect1.x + rect1.width) {
            // ushr keeps alpha in 0..255. shr would sign-extend and give negative values for alpha
            // >= 128. Any nonzero alpha counts as a drawn pixel.
            val a = srcSkinPixels[yy * longestSide + xx] ushr 24
            if (a > 0) return true
        }
    }
    return false
}

fun buildPreviewBase64(
    partName: String,
    width: Int,
    height: Int,
    replacePixels: List<WorkshopViewModel.ReplacePixel>,
): String {
    // Unknown part names throw here, unlike the other functions, which ignore them.
    val rect = partRects[partName] ?: error("Unknown part: $partName")
    val size = width * height
    val pixels = IntArray(size) { 0 }

    replacePixels.forEach { p ->
        val tx = p.x - rect.x
        val ty = p.y - rect.y
        if (tx in 0 until width && ty in 0 until height) {
            val argb = pixelToArgb(p)
            pixels[ty * width + tx] = argb
        }
    }

    return pixelsToPngBase64(pixels, width, height)
}

// Copies the edited pixels of a limb onto the matching faces of the opposite limb.
private fun applyMirroredPart(
    pixels: IntArray,
    partName: String,
    replacePixels: List<WorkshopViewModel.ReplacePixel>,
    slim: Boolean,
) {
    // Each FaceMap copies a w x h face from (sx, sy) onto (tx, ty) of the opposite limb. Only the
    // edited pixels are copied, not the existing skin content.
    val maps: List<FaceMap> = when (partName) {
        "right_arm" -> if (slim) {
            listOf(
                FaceMap(44, 16, 36, 48, 3, 4, flipX = true),
                FaceMap(47, 16, 39, 48, 3, 4, flipX = true),
                FaceMap(40, 20, 39, 52, 4, 12),
                FaceMap(44, 20, 36, 52, 3, 12, flipX = true),
                FaceMap(47, 20, 32, 52, 4, 12),
                FaceMap(51, 20, 43, 52, 3, 12, flipX = true),
            )
        } else {
            listOf(
                FaceMap(44, 16, 36, 48, 4, 4, flipX = true),
                FaceMap(48, 16, 40, 48, 4, 4, flipX = true),
                FaceMap(40, 20, 40, 52, 4, 12),
                FaceMap(44, 20, 36, 52, 4, 12, flipX = true),
                FaceMap(48, 20, 32, 52, 4, 12),
                FaceMap(52, 20, 44, 52, 4, 12, flipX = true),
            )
        }

        "left_arm" -> if (slim) {
            listOf(
                FaceMap(36, 48, 44, 16, 3, 4, flipX = true),
                FaceMap(39, 48, 47, 16, 3, 4, flipX = true),
                FaceMap(32, 52, 47, 20, 4, 12),
                FaceMap(36, 52, 44, 20, 3, 12, flipX = true),
                FaceMap(39, 52, 40, 20, 4, 12),
                FaceMap(43, 52, 51, 20, 3, 12, flipX = true),
            )
        } else {
            listOf(
                FaceMap(36, 48, 44, 16, 4, 4, flipX = true),
                FaceMap(40, 48, 48, 16, 4, 4, flipX = true),
                FaceMap(32, 52, 48, 20, 4, 12),
                FaceMap(36, 52, 44, 20, 4, 12, flipX = true),
                FaceMap(40, 52, 40, 20, 4, 12),
                FaceMap(44, 52, 52, 20, 4, 12, flipX = true),
            )
        }

        "right_leg" -> listOf(
            FaceMap(4, 16, 20, 48, 4, 4, flipX = true),
            FaceMap(8, 16, 24, 48, 4, 4, flipX = true),
            FaceMap(0, 20, 24, 52, 4, 12),
            FaceMap(4, 20, 20, 52, 4, 12, flipX = true),
            FaceMap(8, 20, 16, 52, 4, 12),
            FaceMap(12, 20, 28, 52, 4, 12, flipX = true),
        )

        "left_leg" -> listOf(
            FaceMap(20, 48, 4, 16, 4, 4, flipX = true),
            FaceMap(24, 48, 8, 16, 4, 4, flipX = true),
            FaceMap(16, 52, 8, 20, 4, 12),
            FaceMap(20, 52, 4, 20, 4, 12, flipX = true),
            FaceMap(24, 52, 0, 20, 4, 12),
            FaceMap(28, 52, 12, 20, 4, 12, flipX = true),
        )

        "right_arm_overlay" -> if (slim) {
            listOf(
                FaceMap(44, 32, 52, 48, 3, 4, flipX = true),
                FaceMap(47, 32, 55, 48, 3, 4, flipX = true),
                FaceMap(40, 36, 55, 52, 4, 12),
                FaceMap(44, 36, 52, 52, 3, 12, flipX = true),
                FaceMap(47, 36, 48, 52, 4, 12),
                FaceMap(51, 36, 59, 52, 3, 12, flipX = true),
            )
        } else {
            listOf(
                FaceMap(44, 32, 52, 48, 4, 4, flipX = true),
                FaceMap(48, 32, 56, 48, 4, 4, flipX = true),
                FaceMap(40, 36, 56, 52, 4, 12),
                FaceMap(44, 36, 52, 52, 4, 12, flipX = true),
                FaceMap(48, 36, 48, 52, 4, 12),
                FaceMap(52, 36, 60, 52, 4, 12, flipX = true),
            )
        }

        "left_arm_overlay" -> if (slim) {
            listOf(
                FaceMap(52, 48, 44, 32, 3, 4, flipX = true),
                FaceMap(55, 48, 47, 32, 3, 4, flipX = true),
                FaceMap(48, 52, 47, 36, 4, 12),
                FaceMap(52, 52, 44, 36, 3, 12, flipX = true),
                FaceMap(55, 52, 40, 36, 4, 12),
                FaceMap(59, 52, 51, 36, 3, 12, flipX = true),
            )
        } else {
            listOf(
                FaceMap(52, 48, 44, 32, 4, 4, flipX = true),
                FaceMap(56, 48, 48, 32, 4, 4, flipX = true),
                FaceMap(48, 52, 48, 36, 4, 12),
                FaceMap(52, 52, 44, 36, 4, 12, flipX = true),
                FaceMap(56, 52, 40, 36, 4, 12),
                FaceMap(60, 52, 52, 36, 4, 12, flipX = true),
            )
        }

        "right_leg_overlay" -> listOf(
            FaceMap(4, 32, 4, 48, 4, 4, flipX = true),
            FaceMap(8, 32, 8, 48, 4, 4, flipX = true),
            FaceMap(0, 36, 8, 52, 4, 12),
            FaceMap(4, 36, 4, 52, 4, 12, flipX = true),
            FaceMap(8, 36, 0, 52, 4, 12),
            FaceMap(12, 36, 12, 52, 4, 12, flipX = true),
        )

        "left_leg_overlay" -> listOf(
            FaceMap(4, 48, 4, 32, 4, 4, flipX = true),
            FaceMap(8, 48, 8, 32, 4, 4, flipX = true),
            FaceMap(0, 52, 8, 36, 4, 12),
            FaceMap(4, 52, 4, 36, 4, 12, flipX = true),
            FaceMap(8, 52, 0, 36, 4, 12),
            FaceMap(12, 52, 12, 36, 4, 12, flipX = true),
        )

        else -> return
    }

    val size = 64
    replacePixels.forEach { p ->
        val argb = pixelToArgb(p)
        // Every map is tested. A pixel outside all source faces is not mirrored.
        maps.forEach { m ->
            if (p.x !in m.sx until (m.sx + m.w)) return@forEach
            if (p.y !in m.sy until (m.sy + m.h)) return@forEach

            var dx = p.x - m.sx
            var dy = p.y - m.sy
            // Reverses the column within the face. For right_arm FaceMap(44, 20, 36, 52, 4, 12,
            // flipX), x = 44 gives dx = 0, which flips to 3 and writes to x = 39.
            if (m.flipX) dx = m.w - 1 - dx
            if (m.flipY) dy = m.h - 1 - dy
            val tx = m.tx + dx
            val ty = m.ty + dy
            // Targets outside the 64x64 sheet are skipped rather than written.
            if (tx !in 0 until size || ty !in 0 until size) return@forEach

            pixels[ty * size + tx] = argb
        }
    }
}
