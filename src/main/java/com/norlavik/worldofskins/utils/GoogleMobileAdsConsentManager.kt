/*
 * Shows a single-choice ad consent dialog and stores the answer as one boolean in the default
 * shared preferences; the same key preselects the current option when the dialog opens again.
 */
package com.norlavik.worldofskins.utils

import android.app.Activity
import android.content.Context
import androidx.preference.PreferenceManager
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Keeps the user's ad personalisation choice: personalised ads, or non-personalised ones
 * (pref ccpa_default = true).
 */
class GoogleMobileAdsConsentManager(context: Context) {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The privacy options form: one choice, saved at once.
     */
    fun showPrivacyOptionsForm(activity: Activity) {
        // With no stored value this reads false, so the personalised option, index 0, is
        // preselected.
        val nonPersonalized = prefs.getBoolean(PreferencesRepository.CCPA_DEFAULT, false)
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.set_age_gdpr_title)
            .setSingleChoiceItems(
                arrayOf(activity.getString(R.string.set_age_personalized), activity.getString(R.string.set_age_nonpersonalized)),
                if (nonPersonalized) 1 else 0
            ) { dialog, which ->
                prefs.edit().putBoolean(PreferencesRepository.CCPA_DEFAULT, which == 1).apply()
                // Picking an option saves it and closes the dialog at once; there is no confirm
                // step, and index 1 stores true.
                dialog.dismiss()
            }
            .show()
    }
}
