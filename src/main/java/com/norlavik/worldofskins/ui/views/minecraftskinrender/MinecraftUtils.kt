/*
 * Holds the game's package name and one call that asks ActivityManager to end that package's
 * processes, which the platform does only while they are in the background.
 */
package com.norlavik.worldofskins.ui.views.minecraftskinrender

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

object MinecraftUtils {
    private const val GAME_PACKAGE = "com.mojang.minecraftpe"

    /**
     * Ends the game's background process so it reads the new pack on its next start. Needs
     * KILL_BACKGROUND_PROCESSES.
     */
    @JvmStatic
    fun killMinecraft(activity: Activity) {
        (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).killBackgroundProcesses(GAME_PACKAGE)
    }
}
