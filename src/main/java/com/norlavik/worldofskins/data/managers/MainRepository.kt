/*
 * Routes each network request to ApiService and holds search and skin-count state that several
 * screens observe. The suspend methods pass their arguments through and return the service result
 * unchanged. The LiveData fields are seeded in init, with the skin count read from
 * PreferencesRepository. The count setters write it back there. Methods that assign .value must
 * run on the main thread, as LiveData requires. The post variants can be called from background
 * threads, but observers see their value only after it is dispatched.
 */
package com.norlavik.worldofskins.data.managers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.models.CountSearch
import com.norlavik.worldofskins.data.models.EmojiData
import com.norlavik.worldofskins.data.models.InfoSkins
import com.norlavik.worldofskins.data.models.ServerResponse
import com.norlavik.worldofskins.data.network.ApiService
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel
import com.norlavik.worldofskins.utils.SingleLiveEvent
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody

@Singleton
class MainRepository @Inject constructor(
    private val apiService: ApiService,
    private val preferencesRepository: PreferencesRepository
) {

    /**
     * Kept private so callers observe it read-only through getCountSkinsLiveData and change it
     * only through the methods below.
     */
    private val countMaxSkins = MutableLiveData<Int>()
    val currentQuery = SingleLiveEvent<String>()
    val updateDownload = MutableLiveData<Boolean>()

    val currentLoad = MutableLiveData<StateLoadSearch>()
    val clearFocusSearch: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * These assignments use setValue, so the singleton has to be constructed on the main thread.
     */
    init {
        currentLoad.value = StateLoadSearch.STATE_NONE
        countMaxSkins.value = preferencesRepository.getCountSkins()
        currentQuery.value = ""
        updateDownload.value = false
    }

    /**
     * Every suspend method from here to deleteOwnSkin forwards to the ApiService call of the same
     * name, except getAllSkins, which calls getSkins. None of them catches errors, so service
     * exceptions reach the caller.
     */
    suspend fun getPart(part: String, id: String): WorkshopViewModel.SkinPartResponse {
        return apiService.getPart(part, id)
    }

    suspend fun getPackReady(act: String, type: String, limit: String): ServerResponse {
        return apiService.getPackReady(act, type, limit)
    }

    suspend fun getSkinData(act: String, id: String, database: String): InfoSkins {
        return apiService.getSkinData(act, id, database)
    }

    suspend fun setSkinData(act: String, id: String, database: String): ServerResponse {
        return apiService.setSkinData(act, id, database)
    }

    suspend fun getCountSkins(act: String, database: String): ServerResponse {
        return apiService.getCountSkins(act, database)
    }

    suspend fun getCountSearch(act: String, query: String, type: String): CountSearch {
        return apiService.getCountSearch(act, query, type)
    }

    suspend fun getAllSkins(act: String, type: String, items: String): List<SkinsData> {
        return apiService.getSkins(act, type, items)
    }

    suspend fun getTopSkins(act: String, type: String, limit: Int): List<SkinsData> {
        return apiService.getTopSkins(act, type, limit)
    }

    suspend fun querySearch(
        act: String,
        query: String,
        type: String,
        limit: Int,
        offset: Int,
    ): List<SkinsData> {
        return apiService.querySearch(act, query, type, limit, offset)
    }

    suspend fun querySearchNew(
        act: String,
        query: String,
        type: String,
    ): List<SkinsData> {
        return apiService.querySearchNew(act, query, type)
    }

    suspend fun getEmojiData(act: String, id: String): List<EmojiData> {
        return apiService.getEmojiData(act, id)
    }

    suspend fun emojiPlus(act: String, id: String, emoji: String): ServerResponse {
        return apiService.emojiPlus(act, id, emoji)
    }

    suspend fun emojiMinus(act: String, id: String, emoji: String): ServerResponse {
        return apiService.emojiMinus(act, id, emoji)
    }

    suspend fun emojiChange(
        act: String,
        id: String,
        oldEmoji: String,
        newEmoji: String,
    ): ServerResponse {
        return apiService.emojiChange(act, id, oldEmoji, newEmoji)
    }

    suspend fun doReport(
        act: String,
        id: String,
        database: Int,
        message: String,
        status: String,
    ): ServerResponse {
        return apiService.doReport(act, id, database, message, status)
    }

    suspend fun uploadSkin(
        act: String,
        db: String,
        source: MultipartBody.Part?,
        preview: MultipartBody.Part?,
        name: String,
        desc: String,
        hash: String,
        mark: String
    ): ServerResponse {
        // Both parts are nullable in the signature but forced here, so passing null throws
        // NullPointerException before any request is sent.
        return apiService.uploadSkin(act, db, source!!, preview!!, name, desc, hash, mark)
    }

    suspend fun updateData(
        act: String,
        id: String,
        type: String,
        name: String,
        desc: String
    ): ServerResponse {
        return apiService.updateData(act, id, type, name, desc)
    }

    suspend fun deleteOwnSkin(act: String, id: String, type: String): ServerResponse {
        return apiService.deleteOwnSkin(act, id, type)
    }

    fun getCountSkinsLiveData(): LiveData<Int> = countMaxSkins

    fun searchLoadOn() {
        currentLoad.value = StateLoadSearch.LOAD_ON
    }

    fun searchLoadOff() {
        currentLoad.value = StateLoadSearch.LOAD_OFF
    }

    fun searchLoadReset() {
        currentLoad.value = StateLoadSearch.STATE_NONE
    }

    fun setCurrentQuery(query: String) {
        currentQuery.value = query
    }

    fun setCountSkins(count: Int) {
        // Observers see this value immediately, and it is also saved so init restores it next
        // time.
        countMaxSkins.value = count
        preferencesRepository.setCountSkins(count)
    }

    fun setCountSkinsPost(count: Int) {
        // The preference is written at once, while the LiveData value changes only once the post
        // runs on the main thread.
        countMaxSkins.postValue(count)
        preferencesRepository.setCountSkins(count)
    }

    /**
     * A missing value counts as 0, so null becomes 1 and 5 becomes 6. Unlike the setters, the new
     * count is not saved to preferences, so it is lost on restart.
     */
    fun increaseCountSkins() {
        var temp = countMaxSkins.value
        if (temp == null) temp = 0
        temp++
        countMaxSkins.value = temp
    }


    fun clearSearchFocus() {
        // Posted so it can be fired from any thread; only true is ever sent.
        clearFocusSearch.postValue(true)
    }

    fun setUpdateDownload() {
        // Only ever set to true here; the false from init is the only other value this class
        // assigns.
        updateDownload.postValue(true)
    }

    /**
     * STATE_NONE is the starting state set in init and the state searchLoadReset returns to.
     */
    enum class StateLoadSearch {
        STATE_NONE,
        LOAD_ON,
        LOAD_OFF
    }
}
