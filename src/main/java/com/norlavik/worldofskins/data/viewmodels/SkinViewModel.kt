/*
 * Backs a skin detail screen: it loads one skin's info and image through MainRepository, decodes
 * and normalizes the image into mainBitmap, and records the visit in the ObjectBox history box. It
 * also builds an emoji reaction list from server counts and keeps it in step with the single
 * reaction stored per skin in PreferencesRepository. The screen reads the LiveData fields, and
 * rotateSkin is driven by a coroutine loop or set by hand. initEmojiData must have filled
 * emojiSkinsList before setEmoji or removeEmoji can change any counts; before that they only post
 * an empty list and update preferences.
 */
package com.norlavik.worldofskins.data.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlavik.worldofskins.data.db.HistorySkinsData
import com.norlavik.worldofskins.data.db.HistorySkinsData_
import com.norlavik.worldofskins.data.db.UserData
import com.norlavik.worldofskins.data.db.UserData_
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.data.models.EmojiData
import com.norlavik.worldofskins.data.models.EmojiSkins
import com.norlavik.worldofskins.data.models.InfoSkins
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender
import com.norlavik.worldofskins.utils.Base64Util
import com.norlavik.worldofskins.utils.MyConfig
import com.norlavik.worldofskins.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import io.objectbox.Box
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class SkinViewModel @Inject constructor(private val mainRepository: MainRepository,
                                        private val dbUserData: Box<UserData>,
                                        private val dbHistoryData: Box<HistorySkinsData>,
                                        private val preferencesRepository: PreferencesRepository): ViewModel() {
    var blockUpdateEmoji = false
    /**
     * Blocks for 1500 ms from the first call; calls made while the flag is already set neither
     * restart nor extend that window.
     */
    fun setBlockEmoji() {
        if (!blockUpdateEmoji)
        {
            blockUpdateEmoji = true
            viewModelScope.launch {
                kotlinx.coroutines.delay(1500)
                blockUpdateEmoji = false
            }
        }
    }

    var showSkinId = false
    fun changeShowSkinId()
    {
        showSkinId = !showSkinId
    }



    val mainBitmap = MutableLiveData<Bitmap>()
    val rotateSkin = MutableLiveData<Float>()
    val skinInfo = MutableLiveData<InfoSkins>()

    /**
     * The guard is set before the coroutine starts, so a failed load is never retried for the life
     * of this ViewModel.
     */
    private var loadEmojiOnce = false
    private val emojiSkinsList = mutableListOf<EmojiSkins>()
    val emojiList = MutableLiveData<List<EmojiSkins>>()
    fun initEmojiData(id: Long)
    {
        if (loadEmojiOnce) return
        loadEmojiOnce = true
        viewModelScope.launch {
            try {
                val listEmoji = mainRepository.getEmojiData("emoji_community", id.toString())
                // A null first element falls back to a default EmojiData; an empty result throws
                // here and is caught below, so nothing is posted.
                val skins = listEmoji[0] ?: EmojiData()
                for ((i,_) in MyConfig.emojiList.withIndex())
                {
                    val emojiSkins = EmojiSkins()
                    emojiSkins.id = MyConfig.emojiList[i].first
                    emojiSkins.emoji = MyConfig.emojiList[i].second
                    // Position i in MyConfig.emojiList picks the field emoji(i+1); entries past
                    // index 9 keep EmojiSkins' default count.
                    when(i)
                    {
                        0 -> emojiSkins.count = skins.emoji1
                        1 -> emojiSkins.count = skins.emoji2
                        2 -> emojiSkins.count = skins.emoji3
                        3 -> emojiSkins.count = skins.emoji4
                        4 -> emojiSkins.count = skins.emoji5
                        5 -> emojiSkins.count = skins.emoji6
                        6 -> emojiSkins.count = skins.emoji7
                        7 -> emojiSkins.count = skins.emoji8
                        8 -> emojiSkins.count = skins.emoji9
                        9 -> emojiSkins.count = skins.emoji10
                    }
                    emojiSkinsList.add(emojiSkins)
                }
                // The stored reaction id is -1 when none is stored; otherwise the matching entry
                // is flagged so the screen can show the user's own reaction.
                val alreadyInfo = preferencesRepository.getAlreadyEmoji(id)
                if (alreadyInfo)
                {
                    val realId = preferencesRepository.getEmojiById(id)
                    if (realId != -1)
                    {
                        emojiSkinsList.firstOrNull { it.id == realId }?.set = true
                    }
                }
                // sortByDescending is stable, so emojis with equal counts keep their MyConfig
                // order.
                if (emojiSkinsList.size > 1) emojiSkinsList.sortByDescending {it.count}
                emojiList.postValue(emojiSkinsList)
            } catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
    }

    /**
     * The request runs on the IO dispatcher and is not awaited; failures are only printed, and the
     * local counts are not rolled back.
     */
    fun emojiPlus(id: Long, idEmoji: Int)
    {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mainRepository.emojiPlus("emoji_set_community", id.toString(), idEmoji.toString())
            } catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
    }

    fun emojiMinus(id: Long, idEmoji: Int)
    {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Removal uses the same repository call as emojiPlus; only the action string
                // differs.
                mainRepository.emojiPlus("emoji_remove_community", id.toString(), idEmoji.toString())
            } catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
    }

    fun emojiChange(id: Long, oldEmoji: Int, newEmoji: Int)
    {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mainRepository.emojiChange("emoji_change_community", id.toString(), oldEmoji.toString(), newEmoji.toString())
            } catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
    }

    /**
     * The local count rises only when no reaction is stored yet. For example, with nothing stored
     * and emojiId 3, entry 3 is flagged, its count goes from 5 to 6, and the list is re-sorted. If
     * a reaction is already stored, the list is left as it is, but the preference is still
     * overwritten with emojiId.
     */
    fun setEmoji(id: Long, emojiId: Int)
    {
        val realId = preferencesRepository.getEmojiById(id)
        if (realId == -1)
        {
            emojiSkinsList.firstOrNull { it.id == emojiId }?.let {
                it.set = true
                it.count++
            }
        }

        if (emojiSkinsList.size > 1) emojiSkinsList.sortByDescending {it.count}
        emojiList.postValue(emojiSkinsList)

        if (emojiId != -1)
        {
            preferencesRepository.setEmoji(id, emojiId)
        }
    }

    /**
     * Undoes the stored reaction locally, so a stored id of 3 with count 6 drops to 5. The
     * preference is then cleared whether or not an entry matched.
     */
    fun removeEmoji(id: Long)
    {
        val realId = preferencesRepository.getEmojiById(id)
        if (realId != -1)
        {
            emojiSkinsList.firstOrNull { it.id == realId }?.let {
                it.set = false
                it.count--
            }
        }

        if (emojiSkinsList.size > 1) emojiSkinsList.sortByDescending {it.count}
        emojiList.postValue(emojiSkinsList)

        preferencesRepository.removeEmoji(id)
    }




    /**
     * Fetches the skin, posts its info, and when allow is 0 also decodes the image and writes a
     * history entry. Only IOException is handled: it waits 4030 ms and calls this method again in
     * a new coroutine, with no limit on retries while failures continue.
     */
    fun getDataSkins(id: Long)
    {
        viewModelScope.launch {
            try {
                val skins = mainRepository.getSkinData("get_new", id.toString(), "Community")
                skinInfo.postValue(skins)

                if (skins.allow == 0L) if (skins.image != null)
                {
                    Base64Util.decodeBase64WithoutSubString(skins.image)?.let {
                        // Old-format skins are converted by SkinRender before checkSameParts
                        // produces the bitmap that is posted.
                        val checkedOld = if (SkinRender.isOldSkin(it)) SkinRender.convertSkin(it)
                        else it
                        val sameSkinParts = SkinRender.checkSameParts(checkedOld)
                        mainBitmap.postValue(sameSkinParts)
                    }
                }

                if (skins.allow == 0L)
                {
                    // Updates the existing history row for this skinId or creates a new one. In
                    // both cases date, preview and author are refreshed, so a revisited skin gets
                    // the current time.
                    val infoUserData = (dbHistoryData.query().equal(HistorySkinsData_.skinId, skins.id!!.toLong()).build().findUnique() ?: HistorySkinsData().apply {
                        this.skinId = skins.id!!.toLong()
                        this.author = skins.author
                        this.preview = skins.preview
                        date = Date()
                    }).also {
                        it.date = Date()
                        it.preview = skins.preview
                        it.author = skins.author
                    }
                    dbHistoryData.put(infoUserData)
                }
            } catch (e: IOException)
            {
                // retry after a pause on network failure
                delay(4030)
                getDataSkins(id)
            }
        }
    }

    /**
     * Changes the info object in place and assigns it again so observers are notified. setValue
     * requires the main thread.
     */
    fun increaseDownload()
    {
        skinInfo.value?.let {
            it.downloads = it.downloads+1L
            skinInfo.value = it
        }
    }

    /**
     * Adds the like locally before the server call; skinInfo must already hold a value or the !!
     * throws. If an IOException occurs, the rollback happens only when a UserData row exists for
     * this skin: isLikeServer is cleared, the count goes back down, and the change is posted
     * because this runs on the IO thread.
     */
    fun increaseLike(id: Long) {
        val skins = skinInfo.value!!
        skins.likes = skins.likes+1L
        skinInfo.value = skins
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mainRepository.setSkinData("likes", id.toString(), "Community")
            } catch (e: IOException)
            {
                // roll back the optimistic like when the server call fails
                dbUserData.query().equal(UserData_.skinId, id).build().findUnique()?.let {
                    it.isLikeServer = false
                    dbUserData.put(it)
                    skins.likes = skins.likes-1L
                    skinInfo.postValue(skins)
                }
            }
        }
    }


    /**
     * Replaces the whole info with a fresh object that holds only the author, dropping any loaded
     * counts.
     */
    fun setSkinName(name: String) {
        skinInfo.value = InfoSkins().apply {
            author = name
        }
    }




    private val jobYandex = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + jobYandex)
    var needLoadData = true
    private var job: Job? = null
    private var countYandexJob = 0
    private var isActiveJobYandex = true
    private var jobYandexAlready = false


    val newLoadNativeYandex = SingleLiveEvent<Boolean>()






    /**
     * About every 10 ms the angle grows by 0.5 degrees; starting from 0 it reaches exactly 360
     * after 720 steps and wraps back to 0.
     */
    fun startRotate()
    {
        job = viewModelScope.launch(Dispatchers.IO) {
            if (!isActive) return@launch
            kotlinx.coroutines.delay(10)
            while(true) {
                val angle = (rotateSkin.value ?: 0f) + 0.5f
                rotateSkin.postValue(
                    if (angle == 360f) 0f
                    else angle
                )

                if (!isActive) return@launch
                kotlinx.coroutines.delay(10)
            }
        }
    }
    /**
     * Cancelling stops the loop at its next isActive check or while it is suspended in delay.
     */
    fun stopRotate()
    {
        job?.let {
            it.cancel()
        }
    }
    fun setRotateY(value: Float)
    {
        rotateSkin.value = value
    }


    /**
     * Edits the loaded info in place and then assigns it again to notify observers; skinInfo must
     * not be null when this is called.
     */
    fun editSkinInfo(name: String, desc: String) {
        skinInfo.value?.let {
            it.author = name
        }
        skinInfo.value?.let {
            it.comment = desc
        }
        skinInfo.value = skinInfo.value!!
    }



}
