/*
 * Reuses the inherited list views and skinsAdapter for search. The repository's currentQuery feeds
 * the view model, currentLoad drives the progress bar, the result count toggles the not-found
 * text, and each result list replaces the adapter's data.
 */
package com.norlavik.worldofskins.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.data.viewmodels.SearchViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Results for the toolbar search: each query the repository receives is searched (debounced in the
 * view model).
 */
@AndroidEntryPoint
class FragmentSearch : Hilt_FragmentSearch() {

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes.
     */
    private val viewModel: SearchViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentBinding.swipeRefreshLayout.isEnabled = false
        fragmentBinding.textNoFound.visibility = View.GONE
        fragmentBinding.rvSkinList.adapter = skinsAdapter

        // Every observer uses viewLifecycleOwner, so none outlives the view or doubles up when the
        // view is recreated.
        mainRepository.currentQuery.observe(viewLifecycleOwner) { viewModel.handleSearchQuery(it) }

        mainRepository.currentLoad.observe(viewLifecycleOwner) {
            val loading = it == MainRepository.StateLoadSearch.LOAD_ON
            fragmentBinding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            // A new load hides the text, and the end of a load leaves it to the count observer.
            if (loading) fragmentBinding.textNoFound.visibility = View.GONE
        }

        viewModel.getSearchCount().observe(viewLifecycleOwner) {
            // Zero results show the text only for a non-empty query; an empty query with zero
            // results leaves it unchanged.
            if (it == 0 && !mainRepository.currentQuery.value.isNullOrEmpty())
                fragmentBinding.textNoFound.visibility = View.VISIBLE
            else if (it > 0) fragmentBinding.textNoFound.visibility = View.GONE
        }

        // toMutableList hands the adapter a copy, not the LiveData's own list.
        viewModel.getSkins().observe(viewLifecycleOwner) { skinsAdapter.updateData(it.toMutableList(), false, false) }

        // Scrolling the results takes the focus (and keyboard) off the search field.
        fragmentBinding.rvSkinList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) mainRepository.clearSearchFocus()
            }
        })
    }
}
