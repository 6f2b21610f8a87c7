/*
 * Supplies the default ViewModel factory of a lazily resolved navigation back stack entry, reading
 * it at each invocation.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelFactoryProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return backStackEntry.value.defaultViewModelProviderFactory
    }

}
