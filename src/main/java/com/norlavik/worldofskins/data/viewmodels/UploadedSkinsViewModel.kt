/*
 * Loads every stored uploaded-skin record from the ObjectBox box, newest date first, copies each
 * into a SkinsData and exposes the list as LiveData. Loading starts in the constructor and reruns
 * on each generateUploadItems call. Because the query runs in the background, observers get
 * nothing until the first result is posted.
 */
package com.norlavik.worldofskins.data.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlavik.worldofskins.data.db.MySkinsUploadedData
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.objectbox.Box
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class UploadedSkinsViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val dbMySkinsUploadedData: Box<MySkinsUploadedData>
) : ViewModel() {

    private val itemsProvider = MutableLiveData<List<SkinsData>>()

    init {
        generateUploadItems()
    }


    val skins: LiveData<List<SkinsData>>
        get() = itemsProvider

    fun generateUploadItems() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = dbMySkinsUploadedData.all.sortedByDescending {
                it.date
            }.mapTo(mutableListOf()) {
                SkinsData().apply {
                    skinId = it.skinId
                    author = it.author
                    preview = it.preview
                    date = it.date
                }
            }
            // postValue is used because this runs on the IO dispatcher, not the main thread; if
            // several loads overlap, the last value posted wins.
            itemsProvider.postValue(result)
        }
    }


}
