/*
 * Supplies the viewing history as a LiveData list. A coroutine on the IO dispatcher reads every
 * HistorySkinsData record, sorts them newest first, copies each into a SkinsData and posts the
 * result. This load runs once at construction and again on every call to generateHistoryItems.
 */
package com.norlavik.worldofskins.data.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlavik.worldofskins.data.db.HistorySkinsData
import com.norlavik.worldofskins.data.db.SkinsData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.objectbox.Box
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val dbHistoryData: Box<HistorySkinsData>,
) : ViewModel() {

    /**
     * Only written from a background coroutine, so updates go through postValue.
     */
    private val itemsProvider = MutableLiveData<MutableList<SkinsData>>()

    val skins: LiveData<MutableList<SkinsData>> get() = itemsProvider

    init {
        generateHistoryItems()
    }

    fun generateHistoryItems() {
        viewModelScope.launch(Dispatchers.IO) {
            val skinsDataList: MutableList<SkinsData> =
                dbHistoryData.all.sortedByDescending {
                    it.date
                }.map {
                    SkinsData().apply {
                        skinId = it.skinId
                        author = it.author
                        preview = it.preview
                        date = it.date
                    }
                }.toMutableList()
            // Each run replaces the whole list rather than appending to it, so refreshing twice
            // does not duplicate entries.
            itemsProvider.postValue(skinsDataList)
        }
    }
}
