/*
 * Shared base for the app's activities: on first creation it adds the splash fragment, then
 * applies the app theme and status-bar colour and follows the stored night mode. Subclasses call
 * switchTheme to flip that mode.
 */
package com.norlavik.worldofskins.ui.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.extensions.getColorExtra
import com.norlavik.worldofskins.data.viewmodels.BaseViewModel
import com.norlavik.worldofskins.ui.fragments.SplashFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class BaseActivity : Hilt_BaseActivity() {
    private val viewModel: BaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag lives in the activity-scoped ViewModel and outlasts rotation, and the tag check
        // also stops a restored splash from being added twice.
        if (!viewModel.needShowLoadingFragment) {
            if (supportFragmentManager.findFragmentByTag("splash_framgment") == null) {
                supportFragmentManager.beginTransaction()
                    .add(SplashFragment(), "splash_framgment")
                    .commitAllowingStateLoss()
            }
            viewModel.needShowLoadingFragment = true
        }
        setTheme(R.style.AppTheme)
        window.statusBarColor = getColorExtra(R.color.colorPrimaryDark)
        viewModel.getTheme().observe(this) { theme -> AppCompatDelegate.setDefaultNightMode(theme) }
    }

    fun switchTheme() {
        viewModel.switchTheme()
    }
}
