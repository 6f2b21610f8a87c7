/*
 * Holds the main screen's shared state. It loads ads from AdMob, Yandex and Appodeal on demand and
 * publishes them through LiveData or SingleLiveEvent holders. It keeps a WebSocket feed that turns
 * pushed messages into SkinsData entries, downloads and opens skin packs through DownloadManager,
 * and reports likes and downloads to the server. Loader methods skip overlapping requests using
 * boolean flags, which load callbacks or UI reset methods clear again. A ProcessLifecycleOwner
 * observer registered in init closes the socket five minutes after the app stops and reconnects on
 * the next start; onCleared removes it and closes the socket.
 */
package com.norlavik.worldofskins.data.viewmodels

import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeCallbacks
import com.appodeal.ads.NativeAd as AppodealNativeAd
import com.norlavik.worldofskins.data.db.SkinsData
import com.norlavik.worldofskins.data.db.UserData
import com.norlavik.worldofskins.data.db.UserData_
import com.norlavik.worldofskins.data.managers.AdsManager
import com.norlavik.worldofskins.data.managers.DateManager
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.utils.SingleLiveEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.appopenad.AppOpenAd as YandexAppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd as YandexNativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAd as YandexRewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.objectbox.Box
import java.io.File
import java.io.IOException
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONException
import org.json.JSONObject

/**
 * The injected application context is a plain constructor parameter, not a property, so every
 * method that needs a Context or Activity takes one as an argument.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val preferenceManager: PreferencesRepository,
    private val mainRepository: MainRepository,
    private val dateManager: DateManager,
    private val dbUserData: Box<UserData>,
    private val adsManager: AdsManager
) :
    ViewModel() {
    /**
     * Guard shared by the AdMob and Yandex install-ad loaders. Whichever starts first sets it, and
     * both return early while it is true. A load failure or showNativeAdInstall() clears it; a
     * successful load leaves it set.
     */
    private var showNativeAdInstall = false
    /**
     * Guard shared by loadOpenAd and loadYandexOpenAd. Only a failed load clears it, so after one
     * successful app-open ad neither network is asked again for the rest of this ViewModel's life.
     */
    private var showOpenAd = false

    /**
     * Carries the age value passed to setAge to whoever observes acceptAge().
     */
    private val acceptAge = SingleLiveEvent<Int>()
    fun acceptAge(): SingleLiveEvent<Int> {
        return acceptAge
    }


    /**
     * Starts false in init. Only an AdMob card load failure sets it to true. A new AdMob card
     * request or a delivered ad resets it to false. All updates use postValue.
     */
    private var nativeFailedLoad = MutableLiveData<Boolean>()
    fun getLoadNativeFailed(): MutableLiveData<Boolean> = nativeFailedLoad

    /**
     * Emptied by clearRewardedAdTopSkin so observers stop holding a shown ad.
     */
    private val rewardedAdTopSkin = MutableLiveData<RewardedAd?>()
    fun getRewardedTopSkinAd(): MutableLiveData<RewardedAd?> {
        return rewardedAdTopSkin
    }

    fun clearRewardedAdTopSkin() {
        rewardedAdTopSkin.value = null
    }

    /**
     * Filled by loadNativeAdCardYandexExtra; loadNativeAdCardYandex skips loading while this still
     * holds an ad.
     */
    val nativeAdCardYandex = MutableLiveData<YandexNativeAd?>()
    /**
     * Posted by takeNextAppodealNativeAd; resetNativeAd destroys the held ad and empties it.
     */
    val nativeAdCardAppodeal = MutableLiveData<AppodealNativeAd?>()
    /**
     * Shared by the AdMob card loader and the Appodeal flow, which all return early while it is
     * true. An AdMob card request or a handed-out Appodeal ad sets it. It is cleared only by an
     * AdMob load failure, an empty Appodeal cache, or resetNativeAd, so a successful AdMob load
     * keeps blocking further card loads.
     */
    private var isLoadingNative = false


    private val nativeAdInstall = MutableLiveData<NativeAd?>()
    fun getNativeAdInstall(): MutableLiveData<NativeAd?> {
        return nativeAdInstall
    }


    fun getNativeYandexInstall(): MutableLiveData<YandexNativeAd?> = nativeAdYandexInstall

    /**
     * Separate slot from rewardedAdYandex, with its own loader, so a top-skin rewarded ad and a
     * general one can be held at the same time.
     */
    private var rewardedAdYandexTop: MutableLiveData<YandexRewardedAd?> =
        MutableLiveData<YandexRewardedAd?>()
    private var rewardedAdYandex = MutableLiveData<YandexRewardedAd?>()
    /**
     * Set by loadYandexOpenAd's callback: the loaded ad on success, null on failure.
     */
    private val openYandexAd = SingleLiveEvent<YandexAppOpenAd?>()
    val yandexOpenAd: SingleLiveEvent<YandexAppOpenAd?>
        get() = openYandexAd

    private val rewardedAd = MutableLiveData<RewardedAd?>()
    fun getRewardedAd(): MutableLiveData<RewardedAd?> {
        return rewardedAd
    }


    /**
     * Событие спроса оценить
     */
    private val rateUsLiveData = SingleLiveEvent<Boolean>()

    /**
     * Set by loadOpenAd's callback, and reset to null by clearOpenAd or a failed load.
     */
    private val openAd = SingleLiveEvent<AppOpenAd?>()
    fun getOpenAd(): SingleLiveEvent<AppOpenAd?> = openAd


    /**
     * Реклама
     */
    private var countAds = 0
    /**
     * Emits whether an interstitial should be shown now.
     */
    private val showAds = SingleLiveEvent< Boolean>()
    fun getShowAds(): SingleLiveEvent<Boolean> {
        return showAds
    }
    /**
     * Counts card openings and emits true on every sixth call only. Calls 1–5 emit false, call 6
     * emits true, call 12 emits true again.
     */
    fun showAdsInterstitialOpenCard() {
        countAds++
        showAds.value = countAds % 6 == 0
    }

    /**
     * Instagram-style entry points skip the counter and always request an interstitial.
     */
    fun showAdsInterstitialInsta() {
        showAds.value = true
    }

    /**
     * True between WebSocketHandler.onOpen and the next onClosed or onFailure. reconnect reads it
     * after its delay to decide whether a new connection is still needed.
     */
    private var connected = false
    /**
     * Reassigned by both AdMob native loaders, so it always holds the loader built by the most
     * recent call.
     */
    private lateinit var adLoader: AdLoader /* Google */

    /**
     * Each Yandex rewarded loader is created once, on the first load call, with that call's
     * Activity, and reused after that. destroyYandexRewardedAd drops only the general one.
     */
    private var rewardedAdLoaderTop: RewardedAdLoader? = null /*Yandex*/
    private var rewardedAdLoader: RewardedAdLoader? = null /*Yandex*/


    /**
     * Emitted on the main thread each time a pushed message adds a skin to newSkins.
     */
    val notifyNewSkin = SingleLiveEvent<Boolean>()

    /**
     * Appended to only from WebSocket messages, always on the main thread via viewModelScope;
     * nothing in this class removes entries.
     */
    val newSkins: MutableList<SkinsData> = ArrayList()

    val newSkinsNotification: MutableList<SkinsData> = ArrayList()


    private val currentQuery = MutableLiveData<String>()

    private val currentTopUpdate = MutableLiveData<String>()

    /**
     * Passes the current time and the stored top-update timestamp (milliseconds, from preferences)
     * to dateManager.humanizeDiff. The resulting text is published through lastUpdateTopSkins.
     * viewModelScope runs on the main dispatcher, so setValue is allowed here.
     */
    fun generateTimeToUpdateTop() {
        viewModelScope.launch {
            val s: String = dateManager.humanizeDiff(Date(), Date(preferenceManager.getTimeOfUpdateTop()))
            currentTopUpdate.setValue(s)
        }
    }

    val lastUpdateTopSkins: LiveData<String>
        get() = currentTopUpdate

    /**
     * Carries a pair of (adapter flag, position) from putUpdateItem to observers of getUpdateItem,
     * so a list can refresh a single item.
     */
    private val currentItemRefresh: SingleLiveEvent<Pair<Boolean, Int>> =
        SingleLiveEvent<Pair<Boolean, Int>>()

    fun putUpdateItem(adapter: Boolean, posId: Int) {
        currentItemRefresh.setValue(Pair<Boolean, Int>(adapter, posId))

    }

    //оценка
    private var jobRateUs: Job? = null
    private var countRate = 0
    /**
     * Each call starts a 53-second timer on Main that emits a rate-us prompt and increments
     * countRate. Once three prompts have fired (countRate 3), later calls return immediately.
     * Calls made before earlier timers fire each start another coroutine, and jobRateUs keeps only
     * the latest.
     */
    fun rateUs() {
        if (countRate > 2) return

        jobRateUs = viewModelScope.launch(Dispatchers.Main) {

            delay(53000) /* время */

            rateUsLiveData.setValue(true)
            countRate++
        }
    }


    fun getUpdateItem(): SingleLiveEvent<Pair<Boolean, Int>> {
        return currentItemRefresh
    }

    fun getRateUs(): SingleLiveEvent<Boolean> {
        return rateUsLiveData
    }

    /**
     * Set when the five-minute background timer has closed the socket. reconnect refuses to
     * reconnect while it is true, which keeps the socket shut in the background. ON_START consumes
     * it to reconnect and request a skin refresh.
     */
    private var checkTimerNeedUpdateSkins = false
    /**
     * Assigned on every ON_STOP. ON_START checks isInitialized because a start can arrive before
     * any stop has created the timer.
     */
    private lateinit var jobUnsubscribe: Job


    /**
     * Asks the server through getPackReady whether the pack for skinId is built. Only when the
     * response code parses to 200 does it download the pack. The URL and file name come from the
     * lowercased source name plus the id; for skin 42 that is community_42.mcpack in the public
     * Downloads folder. The completion receiver is registered before enqueue so the finish
     * broadcast cannot be missed.
     */
    fun getPack(skinId: Long, context: Context) {
        viewModelScope.launch {
            // Создаём запрос к API для проверки, готов ли архив mcpack
            val response = mainRepository
                .getPackReady(
                    "create_pack",
                    "Community".lowercase(Locale.ROOT),
                    skinId.toString()
                )
            // Если архив готов и сервер нам подтвердил, то начинаем с ним работать дальше
            val code = response.response
            if (code != null && code.toInt() == 200) {
                // Композим ссылку для скачивания паков
                val url =
                    "https://app-server.example/project/skinspacks/${"Community".lowercase(
                        Locale.ROOT
                    )}_$skinId.mcpack"

                try {
                    // Открываем скачанный пак после завершения загрузки
                    var enqueuedId = -1L
                    val attachmentDownloadCompleteReceive = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent) {
                            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                            // DOWNLOAD_COMPLETE fires for every download on the device, so only
                            // this request's id is handled.
                            if (downloadId != enqueuedId) return
                            // Unregistering before opening means each receiver acts on one
                            // completion at most.
                            context.unregisterReceiver(this)
                            openDownloadedAttachment(context, downloadId)
                        }
                    }
                    // Регистрируем ресивер для отслеживания статуса загрузки
                    ContextCompat.registerReceiver(
                        context,
                        attachmentDownloadCompleteReceive,
                        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                        ContextCompat.RECEIVER_EXPORTED
                    )
                    // Создаём наименование загружаемого файла
                    val fileName = "${"Community".lowercase(Locale.ROOT)}_$skinId.mcpack"
                    // Задаём путь к папке для скачивания
                    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // Указываем путь и имя загружаемого файла
                    val file = File(dir, fileName)
                    // Начинаем загрузку
                    val request = DownloadManager.Request(Uri.parse(url))
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setTitle(fileName)
                        .setMimeType("application/zip")
                        .setDestinationUri(Uri.fromFile(file))
                    val downloadManager: DownloadManager =
                        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // The id returned here is what the receiver compares against and what
                    // openDownloadedAttachment queries.
                    enqueuedId = downloadManager.enqueue(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Looks up the finished download's row. It opens the file only when the status is
     * STATUS_SUCCESSFUL; failed or missing rows do nothing. The file is opened as
     * application/octet-stream rather than the zip type given on the request. The cursor is closed
     * whether or not a row was found.
     */
    private fun openDownloadedAttachment(context: Context, downloadId: Long) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = downloadManager.query(query)
        if (cursor.moveToFirst()) {
            val downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                val downloadLocalUri =
                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                openDownloadedAttachment(
                    context,
                    Uri.parse(downloadLocalUri),
                    "application/octet-stream"
                )
            }
        }
        cursor.close()
    }

    private fun openDownloadedAttachment(
        context: Context, attachmentUri: Uri?,
        attachmentMimeType: String
    ) {
        if (attachmentUri != null) {
            // Get Content Uri.
            var attachmentUri: Uri? = attachmentUri
            if (ContentResolver.SCHEME_FILE == attachmentUri.getScheme()) {
                // FileUri - Convert it to contentUri.
                val file = File(attachmentUri.getPath())
                attachmentUri = FileProvider.getUriForFile(
                    context,
                    "com.norlavik.worldofskins.provider", file
                )
            }

            val openAttachmentIntent = Intent(Intent.ACTION_VIEW)
            openAttachmentIntent.setDataAndType(
                attachmentUri,
                attachmentMimeType
            )
            // Lets the receiving app read the FileProvider content URI; without this grant it
            // would get a security error opening the pack.
            openAttachmentIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            try {
                // When no installed app handles the type, the ActivityNotFoundException is caught
                // and nothing happens.
                context.startActivity(openAttachmentIntent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Emits true on ON_START when the background timer had closed the socket, telling observers
     * that skins may have changed while offline.
     */
    private val notifyUpdateSkinsAfterDelay =
        SingleLiveEvent<Boolean>()

    // Таймер обновления скинов
    val refreshSkinsAfterOnStop: SingleLiveEvent<Boolean>
        get() = notifyUpdateSkinsAfterDelay


    /**
     * Set to true once in init and exposed as loadedKey.
     */
    private val initKey = MutableLiveData<Boolean>()
    val loadedKey: MutableLiveData<Boolean>
        get() = this.initKey


    /**
     * The socket from the latest webSocketConnect call. The background timer and onCleared close
     * it with code 1000, the normal-closure status.
     */
    private var webSocket: WebSocket? = null

    private var lifecycleObserver: LifecycleEventObserver? = null

    /**
     * Seeds the LiveData defaults, opens the WebSocket, then registers the process lifecycle
     * observer.
     */
    init {
        currentQuery.value = ""
        nativeFailedLoad.value = false
        initKey.value = true

        // Catches exceptions from building the client or request so construction still completes.
        try {
            webSocketConnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // ON_START cancels a pending background timer. If the timer had already fired, it
                // clears the flag, emits a refresh and reconnects. For example, back after 2
                // minutes: the job is cancelled and the open socket is kept. Back after 6 minutes:
                // the socket closed at minute 5, so it reconnects and refreshes.
                if (event == Lifecycle.Event.ON_START) {
                    if (::jobUnsubscribe.isInitialized) {
                        jobUnsubscribe.cancel()
                        if (checkTimerNeedUpdateSkins) {
                            checkTimerNeedUpdateSkins = false
                            notifyUpdateSkinsAfterDelay.setValue(true)
                            try {
                                webSocketConnect()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else if (event == Lifecycle.Event.ON_STOP) {
                    // ON_STOP starts a 300000 ms (five-minute) timer on Main.
                    jobUnsubscribe = viewModelScope.launch(Dispatchers.Main)
                    {
                        delay(300000)
                        // The flag must be set before close: the resulting onClosed or onFailure
                        // calls reconnect, which must already see it true and skip reconnecting.
                        checkTimerNeedUpdateSkins = true
                        webSocket?.close(1000, null)
                    }
                }
            }
        }

        lifecycleObserver = observer
        // ProcessLifecycleOwner reports ON_START/ON_STOP for the app as a whole, so the timer
        // follows the app entering the background, not any single screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    /**
     * Removes the observer so the process lifecycle no longer references this ViewModel.
     * viewModelScope is already cancelled when onCleared runs, so the reconnect launched by the
     * closing socket never runs.
     */
    override fun onCleared() {
        lifecycleObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        lifecycleObserver = null
        webSocket?.close(1000, null)
        super.onCleared()
    }

    fun showRewardedAd() {
        showRewardedAd = false
    }

    fun getRewardedYandexAd(): MutableLiveData<YandexRewardedAd?> {
        return rewardedAdYandex
    }

    /**
     * Detaches the listener from the held ad and drops both the ad and the loader. The next
     * loadRewardedYandexAdExtra then builds a fresh loader with its own Activity.
     */
    fun destroyYandexRewardedAd() {
        rewardedAdLoader = null
        rewardedAdYandex.value?.setAdEventListener(null)
        rewardedAdYandex.value = null
    }

    /**
     * Skips when the activity is finishing or destroyed, or when an ad is already held. There is
     * no in-flight guard, so repeated calls before a callback each send a request. A failure
     * leaves the slot null, so a later call retries.
     */
    fun loadRewardedYandexAdExtra(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (rewardedAdYandex.value != null) return
        if (rewardedAdLoader == null)
            rewardedAdLoader = RewardedAdLoader(activity)

        val adRequestConfiguration = AdRequest.Builder("YOUR_YANDEX_REWARDED_AD_UNIT_ID").build()
        rewardedAdLoader?.loadAd(
            adRequestConfiguration,
            object : RewardedAdLoadListener {
                override fun onAdFailedToLoad(error: AdRequestError) {
                    rewardedAdYandex.value = null
                }

                override fun onAdLoaded(rewardedAd: com.yandex.mobile.ads.rewarded.RewardedAd) {
                    rewardedAdYandex.value = rewardedAd
                }
            })
    }
    private var showRewardedAd = false

    fun getRewardedYandexAdTop(): MutableLiveData<YandexRewardedAd?> {
        return rewardedAdYandexTop
    }

    /**
     * Empties the top-skin slot but keeps its loader for reuse.
     */
    fun clearRewardedYandexAdTopSkin() {
        rewardedAdYandexTop.value = null
    }

    /**
     * Same flow as loadRewardedYandexAdExtra, but with the top-skin loader, ad unit and slot.
     */
    fun loadRewardedYandexAdTopExtra(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (rewardedAdYandexTop.value != null) return
        if (rewardedAdLoaderTop == null)
            rewardedAdLoaderTop = RewardedAdLoader(activity)

        val adRequestConfiguration = AdRequest.Builder("YOUR_YANDEX_REWARDED_TOP_AD_UNIT_ID").build()
        rewardedAdLoaderTop?.loadAd(
            adRequestConfiguration,
            object : RewardedAdLoadListener {
                override fun onAdFailedToLoad(error: AdRequestError) {
                    rewardedAdYandexTop.value = null
                }

                override fun onAdLoaded(rewardedAd: com.yandex.mobile.ads.rewarded.RewardedAd) {
                    rewardedAdYandexTop.value = rewardedAd
                }
            })
    }

    /**
     * Shares the showNativeAdInstall guard with the AdMob install loader. A failure clears it for
     * a retry; success leaves it set until showNativeAdInstall() is called.
     */
    fun loadNativeAdYandexInstall(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (showNativeAdInstall) return
        showNativeAdInstall = true

        val adLoader = NativeAdLoader(activity)
        val adRequestConfiguration = AdRequest.Builder("YOUR_YANDEX_NATIVE_INSTALL_AD_UNIT_ID").build()
        adLoader.loadAd(
            adRequestConfiguration,
            object : NativeAdLoadListener {
                override fun onAdFailedToLoad(error: AdRequestError) {
                    showNativeAdInstall = false
                }

                override fun onAdLoaded(nativeAd: YandexNativeAd) {
                    nativeAdYandexInstall.value = nativeAd
                }

            })
    }

    /**
     * Shares showOpenAd with the AdMob loadOpenAd, so whichever network starts first blocks the
     * other. A failure posts null and clears the guard.
     */
    fun loadYandexOpenAd(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (showOpenAd) return
        showOpenAd = true

        val adLoader = AppOpenAdLoader(activity)
        val adRequestConfiguration = AdRequest.Builder("YOUR_YANDEX_APP_OPEN_AD_UNIT_ID").build()
        adLoader.loadAd(adRequestConfiguration, object : AppOpenAdLoadListener {
            override fun onAdFailedToLoad(error: AdRequestError) {
                openYandexAd.value = null
                showOpenAd = false
            }

            override fun onAdLoaded(appOpenAd: YandexAppOpenAd) {
                openYandexAd.value = appOpenAd
            }
        })
    }

    /**
     * Loads only when no Yandex card ad is held.
     */
    fun loadNativeAdCardYandex(activity: Activity) {
        if (nativeAdCardYandex.value != null) return
        loadNativeAdCardYandexExtra(activity)
    }

    /**
     * Always sends a request and replaces the held ad on success. A failure leaves the current
     * value unchanged.
     */
    fun loadNativeAdCardYandexExtra(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        // Создаем загрузчик рекламного объявления.
        val adLoader = NativeAdLoader(activity)
        // Определите параметры объявления.
        val adRequestConfiguration = AdRequest.Builder("YOUR_YANDEX_NATIVE_CARD_AD_UNIT_ID").build()
        // Begin ad loading.
        adLoader.loadAd(adRequestConfiguration, object : NativeAdLoadListener {
            override fun onAdFailedToLoad(error: AdRequestError) {
            }

            override fun onAdLoaded(nativeAd: YandexNativeAd) {
                nativeAdCardYandex.value = nativeAd
            }
        })
    }

    /**
     * Takes at most one ad from Appodeal's native cache. When an ad is available, it posts the ad
     * and sets isLoadingNative, so further takes and cache calls wait for resetNativeAd. When the
     * cache is empty, it posts null and clears the flag. postValue allows this to be called from
     * an SDK callback thread.
     */
    fun takeNextAppodealNativeAd() {
        if (isLoadingNative) return

        val maybeAd = Appodeal.getNativeAds(1).firstOrNull()
        val ad = nativeAdCardAppodeal
        if (maybeAd != null) {
            ad.postValue(maybeAd)
            isLoadingNative = true
            Log.d("APP_NATIVE", "New ad: hash=${maybeAd.hashCode()}, network=${maybeAd.adProvider}")
        } else {
            ad.postValue(null)
            isLoadingNative = false
        }
    }

    /**
     * Starts Appodeal native caching and installs callbacks, so each onNativeLoaded pulls the next
     * cached ad. The callbacks are global and replaced on every call; other events are ignored.
     */
    fun loadAppodealNative(activity: Activity) {
        if (isLoadingNative) return
        Appodeal.cache(activity, Appodeal.NATIVE)
        Appodeal.setNativeCallbacks(object : NativeCallbacks {
            override fun onNativeLoaded() {
                takeNextAppodealNativeAd()
            }

            override fun onNativeFailedToLoad() {
            }

            override fun onNativeShown(nativeAd: AppodealNativeAd?) {
            }

            override fun onNativeShowFailed(nativeAd: AppodealNativeAd?) {
            }

            override fun onNativeClicked(nativeAd: AppodealNativeAd?) {
            }

            override fun onNativeExpired() {
            }
        })
    }

    /**
     * Destroys the current Appodeal native ad and allows loading the next one.
     */
    fun resetNativeAd() {
        // Clearing the flag here also unblocks AdMob card loading, since both flows share it.
        isLoadingNative = false
        if (nativeAdCardAppodeal.value != null) {
            nativeAdCardAppodeal.value!!.destroy()
            nativeAdCardAppodeal.value = null
        }
    }

    /**
     * Sends one AdMob native card request at a time, with video starting unmuted. The guard stays
     * set after success, so another request needs resetNativeAd or a prior failure.
     */
    fun loadNativeAdCardExtra(activity: Activity) {
        if (isLoadingNative) {
            return
        }
        isLoadingNative = true
        nativeFailedLoad.postValue(false)
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(false)
            .build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        val builder = AdLoader.Builder(activity, "YOUR_ADMOB_NATIVE_CARD_AD_UNIT_ID")
        builder.withNativeAdOptions(adOptions)
        adLoader = builder.forNativeAd { nativeAd: NativeAd ->
            nativeFailedLoad.postValue(false)
            nativeAdCard.value = nativeAd
        }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    nativeFailedLoad.postValue(true)
                    isLoadingNative = false
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
            .build()
        // adsManager.getAds() supplies the AdRequest; the install and app-open loaders use it too.
        adLoader.loadAd(adsManager.getAds())
    }
    val nativeAdCard = MutableLiveData<NativeAd?>()

    /**
     * Filled by loadNativeAdYandexInstall and read through getNativeYandexInstall.
     */
    private val nativeAdYandexInstall = MutableLiveData<YandexNativeAd?>()

    /**
     * Clears the install guard so the next install-ad load, from either network, can run.
     */
    fun showNativeAdInstall() {
        showNativeAdInstall = false
    }

    /**
     * OkHttp calls these methods on its own background thread, so new skins are handed to the main
     * thread through viewModelScope before the list or LiveData is touched.
     */
    private inner class WebSocketHandler : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            connected = true
        }

        /**
         * URL-decodes the frame, drops its first character and parses the rest as JSON. optString
         * returns an empty string for missing keys. Only messages whose code_update is "108"
         * become a SkinsData entry; others are ignored. Malformed JSON is printed and dropped.
         */
        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            val decoded = URLDecoder.decode(text, "UTF-8")
            // The JSON payload starts after the first character
            val json = decoded.drop(1)
            try {
                val jsonObject = JSONObject(json)
                val codeUpdate = jsonObject.optString("code_update")
                val id = jsonObject.optString("id")
                val author = jsonObject.optString("author")
                val date = jsonObject.optString("date")
                val hash = jsonObject.optString("hash")
                val preview = jsonObject.optString("preview")

                if (codeUpdate == "108") {
                    // The date field is expected in year-month-day form, parsed with a fixed
                    // English locale.
                    val dateF = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    val newDate = dateF.parse(date)
                    val skinsData = SkinsData()
                    skinsData.skinId = id.toLong()
                    skinsData.author = author
                    skinsData.date = newDate
                    skinsData.preview = preview
                    skinsData.hash = hash

                    viewModelScope.launch {
                        newSkins.add(skinsData)
                        notifyNewSkin.setValue(true)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Both a closed and a failed socket mark the connection down and go through the same
         * delayed reconnect.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            connected = false
            reconnect()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            connected = false
            reconnect()
        }
    }


    /**
     * Builds a new client and request each call. newWebSocket connects asynchronously, and the
     * outcome arrives through WebSocketHandler.
     */
    private fun webSocketConnect() {
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder()
            .url("ws://app-server.example:9005")
            .build()
        val wsListener: WebSocketListener = WebSocketHandler()
        webSocket = client.newWebSocket(request, wsListener)
    }


    //Reconnect
    private fun reconnect() {
        viewModelScope.launch {
            delay(5000)
            if (!connected) {
                if (!checkTimerNeedUpdateSkins) {
                    webSocketConnect()
                }
            }
        }
    }

    fun setAge(age: Int) {
        this.acceptAge.value = age
    }

    /**
     * AdMob counterpart of loadNativeAdYandexInstall. It shares the showNativeAdInstall guard and
     * the adLoader field, places AdChoices bottom-right, and clears the guard only on failure.
     */
    fun loadNativeAdInstallExtra(activity: Activity) {
        if (showNativeAdInstall) {
            return
        }
        showNativeAdInstall = true
        val builder = AdLoader.Builder(activity, "YOUR_ADMOB_NATIVE_INSTALL_AD_UNIT_ID")
        adLoader = builder.forNativeAd { nativeAd: NativeAd ->
            nativeAdInstall.value = nativeAd
        }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    showNativeAdInstall = false
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                    .build()
            )
            .build()
        adLoader.loadAd(adsManager.getAds())
    }



    fun clearOpenAd() {
        openAd.setValue(null)
    }

    /**
     * Loads an AdMob app-open ad under the shared showOpenAd guard. Success publishes the ad;
     * failure publishes null and clears the guard for a retry.
     */
    fun loadOpenAd(activity: Activity) {
        if (showOpenAd) {
            return
        }
        showOpenAd = true
        val loadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                openAd.setValue(ad)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                openAd.setValue(null)
                showOpenAd = false
            }
        }
        val ads = adsManager.getAds()
        AppOpenAd.load(activity, "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID", ads, loadCallback)
    }


    /**
     * Runs on IO. A failed request ends the coroutine silently. Only a response code that parses
     * to 200 triggers setUpdateDownload. A null or non-numeric code throws inside the second try
     * and is swallowed.
     */
    fun increaseDownloadApi(skinId: Long) {
        viewModelScope.launch(Dispatchers.IO) {

            val response = try {
                mainRepository.setSkinData("downloads", skinId.toString(), "Community")
            } catch (e: Exception) {
                return@launch
            }

            try {
                if (response.response!!.toInt() == 200) {
                    mainRepository.setUpdateDownload()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Sends the like on IO. Only an IOException is handled: it finds this skin's UserData row and
     * sets isLikeServer to false, recording that the server never received the like. findUnique
     * expects at most one row per skinId, and no row means nothing is stored.
     */
    fun increaseLike(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mainRepository.setSkinData("likes", id.toString(), "Community")

            } catch (e: IOException) {
                val userDataQuery = dbUserData.query()
                    .equal(UserData_.skinId, id)
                    .build()
                val userData = userDataQuery.findUnique()
                if (userData != null) {
                    userData.isLikeServer = false
                    dbUserData.put(userData)
                }
            }
        }
    }

}
