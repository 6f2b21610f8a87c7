/*
 * Shows the top hundred community skins by likes, cached in an ObjectBox box and refreshed from
 * the network at most once per DateManager.DAY. The init coroutine runs on the IO dispatcher and
 * first posts the cached rows. If the stored refresh time is recent it stops there; otherwise it
 * fetches, replaces the cache, records the time and posts the new list. A failed fetch leaves the
 * cached list on screen.
 */
package com.norlavik.worldofskins.data.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.managers.DateManager
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.objectbox.Box
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

@HiltViewModel
class Top100ViewModel @Inject constructor(
    private val mainRepository: MainRepository,
    private val dbTopData: Box<SkinsData>,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    private val itemsProvider: MutableLiveData<List<SkinsData>> = MutableLiveData()
    fun getSkins(): LiveData<List<SkinsData>> = itemsProvider

    init {
        viewModelScope.launch (Dispatchers.IO) {
            var list = dbTopData.all
            // An empty cache is not posted here; a later branch posts it.
            if (list.size > 0) itemsProvider.postValue(list)

            // With a recent cache this repeats the post for a non-empty list, and is the only post
            // when the cache is empty.
            if (!availableUpdateSkins()) {
                itemsProvider.postValue(list)
                return@launch
            }

            try {
                list = mainRepository.getTopSkins(
                    "get_top_likes_new",
                    "Community",
                    100
                )
            } catch (e: Exception) {
                itemsProvider.postValue(list)
                return@launch
            }

            try {
                // The timestamp is written last, so if removeAll or put throws, the old time stays
                // and the next launch fetches again.
                dbTopData.removeAll()
                dbTopData.put(list)
                preferencesRepository.setTimeOfUpdateTop(Date().time)
            } catch (e: Exception) {
                // The fetched list is still shown if caching fails
            }

            itemsProvider.postValue(list)
        }
    }

    private fun availableUpdateSkins(): Boolean {
        val timeCurrent = Date().time
        val timeInDb = preferencesRepository.getTimeOfUpdateTop()
        // True only when more than DAY milliseconds have passed since the last recorded refresh.
        return (timeCurrent - timeInDb) > DateManager.DAY
    }

}
