/*
 * Debounces the user's search text and publishes the matching skins, highest id first, along with
 * a result count. Each non-empty query clears the list, turns the repository's search loading on
 * and cancels any pending job. It then starts a new job that waits two seconds before querying, so
 * only the last text typed within that window reaches the repository. An empty query cancels the
 * job and turns loading off.
 */
package com.norlavik.worldofskins.data.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val mainRepository: MainRepository
) : ViewModel() {

    /**
     * The pending debounce-and-query coroutine, replaced on every non-empty query.
     */
    private var job: Job? = null
    private val itemsProvider: MutableLiveData<List<SkinsData>> = MutableLiveData()
    private val countSearchSkins: SingleLiveEvent<Int> = SingleLiveEvent()
    private var currentQuery = ""

    init {
        countSearchSkins.value = 0
        itemsProvider.value = mutableListOf()
    }

    fun getSkins(): LiveData<List<SkinsData>> = itemsProvider
    fun getSearchCount(): SingleLiveEvent<Int> = countSearchSkins

    fun handleSearchQuery(text: String) {
        if (text.isEmpty()) {
            job?.cancel()
            mainRepository.searchLoadOff()
            return
        }
        itemsProvider.value = mutableListOf()
        currentQuery = text.lowercase()

        mainRepository.searchLoadOn()
        job?.apply { if (isActive) cancel() }

        job = viewModelScope.launch {
            delay(2000)

            try {
                val skins = mainRepository.querySearchNew(
                    "search_skins_new_2", currentQuery.lowercase(), "Community"
                )
                // setValue is allowed here because viewModelScope launches on the main dispatcher.
                countSearchSkins.value = skins.size
                if (countSearchSkins.value!! > 0) {
                    // Newest id first, e.g. skinIds 3, 7, 5 become 7, 5, 3.
                    val items = skins.sortedByDescending { skin -> skin.skinId }
                    itemsProvider.postValue(items.toMutableList())
                    mainRepository.searchLoadOff()
                } else {
                    mainRepository.searchLoadOff()
                    itemsProvider.postValue(mutableListOf())
                }
            } catch (e: Exception) {
                // Retry the same query after a pause
                delay(5211)
                // Re-enters the whole flow with the original text, so the retry clears the list,
                // cancels this finishing job and waits the two-second debounce again.
                handleSearchQuery(text)
            }
        }
    }

}
