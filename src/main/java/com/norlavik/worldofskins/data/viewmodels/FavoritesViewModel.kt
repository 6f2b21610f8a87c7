/*
 * Builds the favorites list for the UI from the user-data box. When the ViewModel is created, and
 * on each call to generateFavoritesItems, a coroutine on the IO dispatcher reads every UserData
 * record and keeps only the favorites. It orders them newest first, converts each one to SkinsData
 * and publishes the result through LiveData.
 */
package com.norlavik.worldofskins.data.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.db.UserData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.objectbox.Box
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val dbUserData: Box<UserData>,
) : ViewModel() {

    /**
     * Filled only from the IO coroutine, so it uses postValue, because setValue would fail off the
     * main thread.
     */
    private val itemsProvider = MutableLiveData<MutableList<SkinsData>>()

    val skins: LiveData<MutableList<SkinsData>> get() = itemsProvider

    init {
        generateFavoritesItems()
    }

    fun generateFavoritesItems() {
        viewModelScope.launch(Dispatchers.IO) {

            val skinsDataFavoriteList: MutableList<SkinsData> =
                dbUserData.all.filter {
                    it.isFavorite
                }.sortedByDescending {
                    it.favoriteDateAdd
                }.map {
                    // The skin name goes into author, and date holds the time the skin was
                    // favorited, not any other date.
                    SkinsData().apply {
                        skinId = it.skinId
                        author = it.skinName
                        preview = it.previewSkin
                        date = it.favoriteDateAdd
                    }
                }.toMutableList()

            itemsProvider.postValue(skinsDataFavoriteList)
        }
    }
}
