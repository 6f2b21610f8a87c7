/*
 * Hex digests: SHA-256 of raw bytes and MD5 of text, both formatted by hex.
 */
package com.norlavik.worldofskins.utils

import java.security.MessageDigest

object SHAUtils {
    /**
     * SHA-256 of the bytes as lowercase hex.
     */
    fun getHash(bytes: ByteArray): String = hex(MessageDigest.getInstance("SHA-256").digest(bytes))

    /**
     * MD5 of the text's UTF-8 bytes as lowercase hex; null is hashed as "null".
     */
    fun md5(text: String?): String = hex(MessageDigest.getInstance("MD5").digest(text.toString().toByteArray()))

    /**
     * %02x pads each byte to two digits, so byte 10 gives 0a and the hex is twice the digest's
     * byte length.
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
}
