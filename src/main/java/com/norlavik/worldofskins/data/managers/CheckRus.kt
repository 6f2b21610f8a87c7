/*
 * Holds a flag that starts true when the default locale's language is Russian and can be switched
 * either way.
 */
package com.norlavik.worldofskins.data.managers

import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CheckRus @Inject constructor() {

    var checkRus = Locale.getDefault().language == "ru"
        private set

    fun disableCheckRus() {
        checkRus = false
    }

    fun enableCheckRus() {
        checkRus = true
    }
}
