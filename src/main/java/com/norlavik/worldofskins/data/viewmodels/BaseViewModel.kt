/*
 * Keeps the app's night-mode setting as LiveData: it is read from preferences at creation, and
 * switchTheme flips it and saves it back.
 */
package com.norlavik.worldofskins.data.viewmodels

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BaseViewModel @Inject constructor(
    private val preferenceManager: PreferencesRepository
) : ViewModel() {

    private val appTheme = MutableLiveData<Int>()

    init {
        appTheme.value = preferenceManager.getAppTheme()
    }

    fun getTheme() : LiveData<Int> {
        return appTheme
    }

    fun switchTheme() {
        // Any value other than MODE_NIGHT_YES, null included, switches to MODE_NIGHT_YES.
        if (appTheme.value == AppCompatDelegate.MODE_NIGHT_YES) {
            appTheme.value = AppCompatDelegate.MODE_NIGHT_NO
        } else {
            appTheme.value = AppCompatDelegate.MODE_NIGHT_YES
        }
        preferenceManager.saveAppTheme(appTheme.value!!)
    }

    /**
     * Plain flag that callers set and read; it lives here so it survives configuration changes
     * along with the ViewModel.
     */
    var needShowLoadingFragment = false
}
