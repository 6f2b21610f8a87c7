/*
 * Opens a store listing for a package: the market scheme goes to an installed store app, and only
 * when no activity handles it does the https page open instead.
 */
package com.norlavik.worldofskins.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object ShowOnMarket {
    /**
     * Opens the app's store page, in the web browser when no store app is installed.
     */
    @JvmStatic
    fun show(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
