/*
 * On each call, looks up the back stack entry of the navigation graph with the given id from the
 * fragment's NavController.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int,
) : () -> NavBackStackEntry {

    override fun invoke(): NavBackStackEntry {
        val backStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
        return backStackEntry
    }

}
