/*
 * Function object that always returns the fragment it was constructed with.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.fragment.app.Fragment

class ViewModelFragmentGetter(
    private val fragment: Fragment
): () -> Fragment {
    override fun invoke() = fragment
}
