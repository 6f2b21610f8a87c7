/*
 * Shows a list of history skins. Each list the view model emits goes to the adapter, and the
 * no-results text is shown when that list is empty. Items are generated on first creation, and
 * again whenever the injected history live data reports an empty store.
 */
package com.norlavik.worldofskins.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.norlavik.worldofskins.data.db.HistorySkinsData
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.viewmodels.HistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.objectbox.android.ObjectBoxLiveData
import javax.inject.Inject

@AndroidEntryPoint
class FragmentHistory : Hilt_FragmentHistory() {
    @Inject
    lateinit var dbHistoryDataLiveData: ObjectBoxLiveData<HistorySkinsData>
    private val viewModel: HistoryViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentBinding.progressBar.visibility = View.GONE

        viewModel.skins.observe(viewLifecycleOwner) { skins: List<SkinsData> ->
            if(skins.isEmpty()) fragmentBinding.textNoFound.visibility = View.VISIBLE
            else fragmentBinding.textNoFound.visibility = View.GONE
            skinsAdapter.updateData(skins, true, false)
        }

        // This is skipped on recreation, because the fragment-scoped view model keeps its earlier
        // skins and the observer above receives them again.
        if (savedInstanceState == null) {
            viewModel.generateHistoryItems()
        }

        // Pull-to-refresh is off, so the list changes only through generateHistoryItems.
        fragmentBinding.swipeRefreshLayout.isEnabled = false
        fragmentBinding.rvSkinList.adapter = skinsAdapter

        // Rebuild the list once the stored history becomes empty
        dbHistoryDataLiveData.observe(viewLifecycleOwner) { skins ->
            if (skins.isEmpty()) viewModel.generateHistoryItems()
        }
    }
}
