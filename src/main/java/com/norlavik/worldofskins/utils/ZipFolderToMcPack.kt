/*
 * Packs a folder into a zip with the .mcpack extension beside it, walking the tree and streaming
 * each file into its own entry.
 */
package com.norlavik.worldofskins.utils

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipFolderToMcPack {
    /**
     * Zips every file under folder, with paths relative to it, into <folder name>.mcpack beside
     * the folder, replacing an older one.
     */
    @JvmStatic
    fun zipFolder(folder: File): File {
        val pack = File(folder.parentFile, folder.name + ".mcpack")
        // Folders get no entries of their own, so an empty subfolder leaves no trace; use closes
        // the stream, which finishes the archive before it is returned.
        ZipOutputStream(FileOutputStream(pack)).use { zip ->
            folder.walkTopDown().filter { it.isFile }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(folder).invariantSeparatorsPath))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return pack
    }
}
