/*
 * Starts Android runtime permission requests for writing storage and for posting notifications;
 * both use the same request code, so a result handler cannot tell them apart by code alone.
 */
package com.norlavik.worldofskins.utils

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat

/**
 * Asks for a runtime permission; the answer is not awaited.
 */
object RequestPermission {
    private const val REQUEST_CODE = 1

    @JvmStatic
    fun setWriteExternalPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE)
    }

    /**
     * Notifications need a runtime grant only from API 33.
     */
    @JvmStatic
    fun setPostNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
        }
    }
}
