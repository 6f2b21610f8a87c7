/*
 * Shows the skins list from Top100ViewModel by observing its skins for the view's lifetime and
 * passing each emitted list to the inherited skinsAdapter.
 */
package com.norlavik.worldofskins.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.norlavik.worldofskins.data.viewmodels.Top100ViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentTop100 : Hilt_FragmentTop100() {

    private val viewModel: Top100ViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentBinding.textNoFound.visibility = View.GONE

        viewModel.getSkins().observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                fragmentBinding.progressBar.visibility = View.GONE
            } else {
                fragmentBinding.progressBar.visibility = View.VISIBLE
            }
            skinsAdapter.updateData(list, false, false)
        }

        fragmentBinding.swipeRefreshLayout.isEnabled = false

        fragmentBinding.rvSkinList.adapter = skinsAdapter
    }
}
