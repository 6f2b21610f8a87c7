/*
 * Broadcast receiver that, when an intent carries a skin_id extra, uses the repository on an IO
 * coroutine to send a "downloads" entry for that skin. Only if the response text parses to 200
 * does it then call setUpdateDownload. Intents without the extra do nothing.
 */
package com.norlavik.worldofskins.data.recivers

import android.content.Context
import android.content.Intent
import com.norlavik.worldofskins.data.managers.MainRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ApplicationSelectorReceiver() : Hilt_ApplicationSelectorReceiver() {

    @Inject
    lateinit var mainRepository: MainRepository

    /**
     * Lets the repository be passed in directly instead of being field-injected.
     */
    constructor(mainRepository: MainRepository) : this() {
        this.mainRepository = mainRepository
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt-generated base class injects mainRepository here, so this call must come before
        // the field is used.
        super.onReceive(context, intent)
        if (intent.extras?.containsKey("skin_id") == true) {
            val skin_id = intent.extras?.get("skin_id") as Int
            // Report the download to the server and refresh the local counter on success
            GlobalScope.launch(Dispatchers.IO) {
                val ans =
                    mainRepository.setSkinData("downloads", skin_id.toString(), "Community").response
                // A null response skips the update, as does any code other than 200.
                if (ans != null) {
                    if (ans.toInt() == 200) {
                        mainRepository.setUpdateDownload()
                    }
                }
            }
        }

    }
}
