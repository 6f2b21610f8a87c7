/*
 * Shows the skins list from the uploaded-skins view model. It hides the progress bar and shows or
 * hides the no-results text depending on whether each emitted list is empty.
 */
package com.norlavik.worldofskins.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.viewmodels.UploadedSkinsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentMyUploadedSkins : Hilt_FragmentMyUploadedSkins() {
    private val viewModel: UploadedSkinsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentBinding.progressBar.visibility = View.GONE

        viewModel.skins.observe(viewLifecycleOwner) { skins: List<SkinsData> ->
            if (skins.isEmpty()) fragmentBinding.textNoFound.visibility = View.VISIBLE
            else fragmentBinding.textNoFound.visibility = View.GONE
            skinsAdapter.updateData(skins, true, false)
        }

        // Items are generated only on first creation. After recreation, the retained view model's
        // last list reaches the observer registered above.
        if (savedInstanceState == null) {
            viewModel.generateUploadItems()
        }

        // The refresh gesture is disabled, so the list changes only when the view model emits.
        fragmentBinding.swipeRefreshLayout.isEnabled = false
        fragmentBinding.rvSkinList.adapter = skinsAdapter

    }
}
