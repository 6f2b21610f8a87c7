package com.norlavik.worldofskins.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.norlavik.worldofskins.data.viewmodels.Top100ViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentTop100 : BaseFragmentCatalog() {

    private val viewModel: Top100ViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getFragmentBinding().textNoFound.visibility = View.GONE

        viewModel.skins.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                getFragmentBinding().progressBar.visibility = View.GONE
            } else {
                getFragmentBinding().progressBar.visibility = View.VISIBLE
            }
            getSkinsAdapter().updateData(list, false, false)
        }

        // Pull-to-refresh is switched off for this list.
        getFragmentBinding().swipeRefreshLayout.isEnabled = false

        getFragmentBinding().rvSkinList.adapter = getSkinsAdapter()
    }
}
