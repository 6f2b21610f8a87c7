/*
 * Hosts the workshop Compose screen, ignores back presses and hands finished skin packs to another
 * app. MakeSkinPack's LiveData supplies a pair of file uri and skin id. The observer opens a
 * chooser for that file, attaches a broadcast that carries the skin id, then clears the value.
 */
package com.norlavik.worldofskins.ui.workshop

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.jobs.MakeSkinPack
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WorkshopActivity : Hilt_WorkshopActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Disables the system back action
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back presses are consumed here, so the screen closes through onClose.
            override fun handleOnBackPressed() = Unit
        })
        // The observer is tied to this activity's lifecycle, and let skips the null value that
        // appears after a reset.
        MakeSkinPack.getUriAfterCreatePack().observe(this) { pair ->
            pair?.let {
                try {
                    val intentSetDataAndType = Intent().apply {
                        action = Intent.ACTION_VIEW
                        // These flags let the chosen app read and write the pack uri.
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        setDataAndType(pair.first, "application/octet-stream")
                    }
                    val intentBroadcast = Intent("selected_app").apply {
                        // setPackage limits this broadcast to receivers inside this app.
                        setPackage(packageName)
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        putExtra("skin_id", pair.second)
                    }
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // replaces its extras, so skin_id is always the latest one.
                    val pendingIntent = PendingIntent.getBroadcast(
                        /* context = */ this,
                        /* requestCode = */ 0,
                        /* intent = */ intentBroadcast,
                        /* flags = */ PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    Intent.createChooser(intentSetDataAndType, "Choose Minecraft", pendingIntent.intentSender)
                    // The chooser fires the intent sender when the user picks a target.
                    startActivity(
                        Intent.createChooser(
                            intentSetDataAndType,
                            getString(R.string.choose_minecraft),
                            pendingIntent.intentSender
                        )
                    )
                    // The toast appears as soon as the chooser opens, before any choice is made.
                    Toast.makeText(this, R.string.skin_collected, Toast.LENGTH_SHORT).show()
                } catch (e: ActivityNotFoundException) {
                    // Only a missing handling activity is caught here.
                    e.printStackTrace()
                    Toast.makeText(this, R.string.error_install_pack, Toast.LENGTH_SHORT).show()
                }
                // The reset runs on both paths, so a recreated activity won't receive and open the
                // same pack again.
                MakeSkinPack.resetUriAfterCreatePack()
            }
        }
        WindowCompat.setDecorFitsSystemWindows(window, true)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        setContent {
            // A missing base64 extra reaches the screen as an empty string.
            val base64 = intent.getStringExtra("base64")
            WorkshopScreen(
                base64 = base64.orEmpty(),
                onClose = { finish() }
            )
        }
    }
}
