/*
 * Supplies creation extras for a ViewModel scoped to a navigation graph's back stack entry.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A supplied producer wins; only without one is the lazy entry resolved for its default
        // extras.
        return extrasProducer?.invoke() ?: backStackEntry.value.defaultViewModelCreationExtras
    }

}
