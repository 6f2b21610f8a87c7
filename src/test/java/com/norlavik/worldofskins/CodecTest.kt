/*
 * Round-trip tests for Base64Util and ZipFolderToMcPack: a bitmap must decode to identical pixels,
 * and a pack must hold each file under its folder-relative path.
 */
package com.norlavik.worldofskins

import com.norlavik.worldofskins.utils.Base64Util
import com.norlavik.worldofskins.utils.ZipFolderToMcPack
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodecTest {
    @Test
    fun base64KeepsEveryPixel() {
        // The colour's alpha byte is 0x80, so the pixel is half transparent and its alpha must
        // survive the PNG step too.
        val skin = frontSkin().fill(0, 0, 1, 1, 0x80123456.toInt())
        val text = Base64Util.encodeBase64(skin)
        assertFalse(text.contains('\n'))
        val back = Base64Util.decodeBase64WithoutSubString(text)
        // Both reads cover 64 x 64 = 4096 pixels with a row stride of 64.
        val a = IntArray(4096).also { skin.getPixels(it, 0, 64, 0, 0, 64, 64) }
        val b = IntArray(4096).also { back.getPixels(it, 0, 64, 0, 0, 64, 64) }
        assertEquals(a.toList(), b.toList())
    }

    @Test
    fun packHoldsEveryFileUnderItsRelativePath() {
        val folder = File(Files.createTempDirectory("pack").toFile(), "skin_pack")
        File(folder, "texts").mkdirs()
        File(folder, "manifest.json").writeText("{\"format_version\":1}")
        File(folder, "texts/en_US.lang").writeText("skinpack.x=X")
        ZipFolderToMcPack.zipFolder(folder) // a second run replaces the first pack
        val pack = ZipFolderToMcPack.zipFolder(folder)
        assertEquals(File(folder.parentFile, "skin_pack.mcpack"), pack)
        // Only files become entries, so texts has no entry of its own, and the nested name uses a
        // forward slash.
        ZipFile(pack).use { zip ->
            assertEquals(setOf("manifest.json", "texts/en_US.lang"), zip.entries().toList().map { it.name }.toSet())
            assertEquals("skinpack.x=X", zip.getInputStream(zip.getEntry("texts/en_US.lang")).reader().readText())
        }
    }
}
