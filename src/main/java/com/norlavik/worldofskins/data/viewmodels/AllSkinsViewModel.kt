/*
 * Downloads a text file of skin ids into the cache directory, reads its first line into
 * containerIds, then asks the repository for the skins in chunks of 50 ids. Each chunk is stored
 * under its chunk index in one map that itemsProvider holds. Download progress goes out in percent
 * through loadingSkins, the id count through updateMaxSkins, and a failed refresh through
 * needRestartSkins with value 1. The currentLoad flag makes loadNextSkins ignore calls until the
 * running chunk finishes or resetCurrentLoad is called. Creating the ViewModel also enqueues a
 * WorkManager job for top skins, and refreshCountSkins must fill containerIds before any chunk has
 * ids to fetch.
 */
package com.norlavik.worldofskins.data.viewmodels

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.jobs.GetTopSkins
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.utils.SingleLiveEvent
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.net.URL
import java.util.Date
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class AllSkinsViewModel @Inject constructor(
    private val preferenceManager: PreferencesRepository,
    private val mainRepository: MainRepository,
    private val workManager: Lazy<WorkManager>
) : ViewModel() {

    /**
     * The first value is the index of the chunk added last, or -1 after a reset. The second value
     * maps chunk index to skins; after chunk 2 loads, the value is (2, map containing key 2).
     */
    private val itemsProvider = MutableLiveData<Pair<Int, HashMap<Int, List<SkinsData>>>>()

    private val updateMaxSkins = SingleLiveEvent<Int>()
    /**
     * Posts 0 when a refresh starts and 1 when it fails.
     */
    private val needRestartSkins = SingleLiveEvent<Int>()

    private var containerIds = listOf<Int>()
    /**
     * Is true from an accepted loadNextSkins call until loadNextSkinsEx ends, and blocks further
     * calls meanwhile.
     */
    private var currentLoad = false
    /**
     * Makes delayedInitOnce trigger a refresh at most once for each ViewModel instance.
     */
    private var firstInit = false

    val loadingSkins = MutableLiveData<Long>()

    var currentDaysTop: TopDays = TopDays.YESTERDAY
    var skinListStateParcel: Parcelable? = null
    /**
     * Reset to 0 on each successful refresh.
     */
    var realVisibleNewSkins = 0

    fun saveSkinListState(parcel: Parcelable) {
        skinListStateParcel = parcel
    }

    /**
     * Passes "days" from currentDaysTop and a limit of 16 to GetTopSkins. The enqueue runs on IO
     * because the first get() on the Dagger Lazy builds the WorkManager.
     */
    fun loadTopSkins() {
        val builder = Data.Builder()
        builder.putInt("days", currentDaysTop.days)
        builder.putInt("limit", 16)
        val topSkinsWork = OneTimeWorkRequest.Builder(GetTopSkins::class.java)
            .setInputData(builder.build()).build()

        viewModelScope.launch(Dispatchers.IO) {
            workManager.get().enqueue(topSkinsWork)
        }
    }

    /**
     * Each constant overrides days with 1, 7 or 30.
     */
    enum class TopDays {
        YESTERDAY {
            override val days: Int
                get() = 1
        },
        SEVEN {
            override val days: Int
                get() = 7
        },
        THIRTY {
            override val days: Int
                get() = 30
        };

        abstract val days: Int
    }

    init {
        // Seeds an empty map so that the null check in loadNextSkinsEx passes before any refresh.
        itemsProvider.value = Pair(-1, HashMap())
        loadTopSkins()
    }

    fun delayedInitOnce() {
        if (!firstInit) {
            firstInit = true
            refreshCountSkins()
        }
    }

    fun refreshCountSkins() {
        needRestartSkins.postValue(0)
        // Clears every loaded chunk, so later loads fetch each chunk again.
        itemsProvider.postValue(Pair(-1, HashMap()))

        viewModelScope.launch(Dispatchers.IO) {
            currentLoad = false
            try {
                val url =
                    URL("https://www.appcontent.example/cacheskins/${"Community".lowercase(Locale.ROOT)}.txt")
                val connection = url.openConnection()
                // Asks for an uncompressed body so the bytes read match contentLength.
                connection.setRequestProperty("Accept-Encoding", "identity")
                connection.connectTimeout = 12_000
                connection.readTimeout = 12_000
                connection.connect()
                val length = connection.contentLength
                val stream = BufferedInputStream(connection.getInputStream())

                val file = File(preferenceManager.cacheDir, "skins.txt")
                val output = FileOutputStream(file)
                val data = ByteArray(1024)
                var total: Long = 0
                var count = stream.read(data)
                // With a length of 4096, progress reads 50 after 2048 bytes have been written.
                while (count > 0) {
                    total += count.toLong()
                    output.write(data, 0, count)
                    count = stream.read(data)
                    // Download progress in percent
                    loadingSkins.postValue(total * 100/length)
                }
                output.flush()
                output.close()
                stream.close()

                // The first line holds the space-separated skin ids
                val br = BufferedReader(FileReader(file))
                // A line "12 7 40" gives [12, 7, 40]. Text that is not a number throws, and the
                // catch then posts 1.
                containerIds = br.readLine().split(" ").map { it.trim().toInt() }

                val containersCount = containerIds.size
                mainRepository.setCountSkinsPost(containersCount)
                setTimeToUpdateSkins()
                realVisibleNewSkins = 0
                updateMaxSkins.postValue(containersCount)
                // Loads chunk 0 directly, bypassing the currentLoad check in loadNextSkins.
                loadNextSkinsEx(0)
            } catch (e: Exception) {
                e.printStackTrace()
                needRestartSkins.postValue(1)
            }
        }
    }

    private fun setTimeToUpdateSkins() {
        preferenceManager.setTimeOfUpdate(Date().time)
    }

    fun availableUpdateSkins() : Boolean {
        // Returns true once more than 5 seconds have passed since the last stamp.
        return (Date().time - preferenceManager.getTimeOfUpdate()) > 5 * 1000
    }

    fun resetCurrentLoad() {
        currentLoad = false
    }

    fun loadNextSkins(delay: Long, chunk: Int) {
        // A chunk of -1 is ignored.
        if (currentLoad || chunk == -1) return
        currentLoad = true
        viewModelScope.launch(Dispatchers.IO) {
            delay(delay)
            loadNextSkinsEx(chunk)
        }
    }

    // Loads the skins of one chunk of 50 ids, unless that chunk is already present
    private suspend fun loadNextSkinsEx(chunk: Int) {
        try {
            val provider = itemsProvider.value
            val sourceItems = provider?.second
            // Skips chunks already in the map, so scrolling back does not refetch them.
            if (provider?.second != null && sourceItems?.containsKey(chunk) == false) {
                // With 120 ids, chunk 1 takes indices 50 to 100 and chunk 2 takes 100 to 120. A
                // chunk past the end makes subList throw, and the empty catch swallows it.
                val listIds = if (((chunk * 50) + 50) > containerIds.size) {
                    containerIds.subList(chunk * 50, containerIds.size)
                } else {
                    containerIds.subList(chunk * 50, (chunk * 50) + 50)
                }

                val serverQuery = listIds.joinToString(",")
                val array = mainRepository.getAllSkins(
                    "get_skins_chunk", "Community",
                    serverQuery
                )
                // On the main thread, this mutates the same map the LiveData holds and sets it
                // again, so observers get one shared instance that keeps growing.
                withContext(Dispatchers.Main) {
                    val listFinal = itemsProvider.value!!.second.apply {
                        this[chunk] = array
                    }
                    itemsProvider.value = Pair(chunk, listFinal)
                }
            }
        } catch (e: Exception) {}
        // Clears the flag after success, a skip or an error alike.
        currentLoad = false
    }

    fun needRestartConnection() : SingleLiveEvent<Int> {
        return needRestartSkins
    }

    fun getSkins() : MutableLiveData<Pair<Int, HashMap<Int, List<SkinsData>>>> {
        return itemsProvider
    }

    fun updateMaxSkinsCountOnce() : SingleLiveEvent<Int> {
        return updateMaxSkins
    }
}
