/*
 * Shows the favorite skins: the view model's skins LiveData feeds the inherited adapter and
 * toggles the empty-state text, and favorites are requested only on a fresh creation.
 */
package com.norlavik.worldofskins.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.norlavik.worldofskins.data.viewmodels.FavoritesViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentFavorites : Hilt_FragmentFavorites() {


    /**
     * With the fragment as its own store owner, this view model is scoped to this fragment.
     */
    private val viewModel: FavoritesViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = null,
        extrasProducer = null
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentBinding.progressBar.visibility = View.GONE
        viewModel.skins.observe(viewLifecycleOwner) { skins ->
            if (skins.isEmpty())
                fragmentBinding.textNoFound.visibility = View.VISIBLE
            else
                fragmentBinding.textNoFound.visibility = View.GONE
            skinsAdapter.updateData(skins, true, false)
        }
        // On recreation with saved state the load is skipped, since the retained view model still
        // holds its skins and the observer redelivers them.
        if (savedInstanceState == null) {
            viewModel.generateFavoritesItems()
        }
        fragmentBinding.swipeRefreshLayout.isEnabled = false
        fragmentBinding.rvSkinList.adapter = skinsAdapter
    }
}
