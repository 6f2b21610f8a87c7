/*
 * Returns the ViewModelStore of a lazily resolved navigation back stack entry, so its ViewModels
 * share that entry's lifetime.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val viewModelStore = backStackEntry.value.viewModelStore
        return viewModelStore
    }

}
