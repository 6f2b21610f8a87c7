/*
 * Hosts the navigation graph behind a toolbar search and a side drawer, and coordinates ads, the
 * age gate, the rate prompt and skin-pack installs. onCreate builds the toolbar and drawer first,
 * then wires LiveData observers from MainViewModel, MainRepository and ObjectBox, so titles,
 * badges and dialogs follow data as it changes. Ads follow a set order: the age dialog, then the
 * Yandex open-app ad from the ViewModel, whose listener holds or releases the splash and then
 * loads a native banner. Notification intents open a skin or the skin list, both at launch and
 * through onNewIntent.
 */
package com.norlavik.worldofskins.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.appodeal.ads.Appodeal
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.SwitchDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.nameRes
import com.mikepenz.materialdrawer.util.addItems
import com.mikepenz.materialdrawer.util.updateBadge
import com.mikepenz.materialdrawer.util.updateItem
import com.mikepenz.materialdrawer.widget.AccountHeaderView
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.db.HistorySkinsData
import com.norlavik.worldofskins.data.db.MySkinsUploadedData
import com.norlavik.worldofskins.data.db.UserData
import com.norlavik.worldofskins.data.jobs.CheckNewSkins
import com.norlavik.worldofskins.data.jobs.MakeSkinPack
import com.norlavik.worldofskins.data.managers.AdsManager
import com.norlavik.worldofskins.data.managers.BackgroundManager
import com.norlavik.worldofskins.data.managers.CheckRus
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.data.viewmodels.MainViewModel
import com.norlavik.worldofskins.databinding.ActivityMainBinding
import com.norlavik.worldofskins.databinding.SearchViewLayoutBinding
import com.norlavik.worldofskins.ui.fragments.RateDialog
import com.norlavik.worldofskins.ui.fragments.SetAgeFragment
import com.norlavik.worldofskins.ui.fragments.SkinFragment
import com.norlavik.worldofskins.ui.fragments.SplashFragment
import com.norlavik.worldofskins.ui.views.ads.TemplateViewYandex
import com.norlavik.worldofskins.utils.GoogleMobileAdsConsentManager
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var dbUserDataLiveData: ObjectBoxLiveData<UserData>
    @Inject lateinit var adsManager: AdsManager
    @Inject lateinit var dbHistoryDataLiveData: ObjectBoxLiveData<HistorySkinsData>
    @Inject lateinit var mySkinsUploadedDataLiveData: ObjectBoxLiveData<MySkinsUploadedData>
    @Inject lateinit var mainRepository: MainRepository
    @Inject lateinit var preferencesRepository: PreferencesRepository
    @Inject lateinit var backgroundManager: BackgroundManager
    @Inject lateinit var dbHistorySkinsData: Box<HistorySkinsData>
    @Inject lateinit var workManager: Lazy<WorkManager>
    @Inject lateinit var checkRus: CheckRus
    @Inject lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private lateinit var navOptions: NavOptions
    /**
     * Kept so its description can be rewritten when the top-100 update time changes.
     */
    private lateinit var top100Item: PrimaryDrawerItem

    /**
     * Shared with the fragments, which take it through activityViewModels.
     */
    private val viewModel: MainViewModel by viewModels()

    /**
     * Set once the open-app ad has been shown or has failed to show, so it is shown once.
     */
    private var showOpenAd = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fragment_container in the layout must be a NavHostFragment, or this cast throws.
        navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        // Shared by every navigate call here: single-top stops a second copy of the current screen
        // from stacking, and popping to the kept start destination leaves at most start plus
        // target on the back stack.
        navOptions = NavOptions.Builder().setLaunchSingleTop(true)
            .setPopUpTo(navController.graph.startDestinationId, false).build()
        // Toolbar and drawer must exist first, because the destination listener below can fire at
        // once for the current screen and touches both.
        initToolbar()
        initDrawer()
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.toolbarTitle.text = destination.label
            // Drawer item identifiers equal destination ids, so the matching item is highlighted;
            // false keeps this from firing the item's click listener and navigating again.
            binding.slider.setSelection(destination.id.toLong(), false)
        }

        // The age gate comes first; the open-app ad is loaded once the age is set.
        if (preferencesRepository.getShowAge()) {
            // The tag check keeps a recreated activity from stacking a second age dialog over the
            // one the FragmentManager restored.
            if (supportFragmentManager.findFragmentByTag("set_age") == null) {
                SetAgeFragment().show(supportFragmentManager, "set_age")
            }
        } else loadOpenAd()
        // Each acceptAge emission loads the open-app ad, which covers the branch where the age
        // dialog was shown instead.
        viewModel.acceptAge().observe(this) { loadOpenAd() }
        viewModel.yandexOpenAd.observe(this) { ad ->
            if (ad != null && !showOpenAd) {
                // The listener is attached before show so the shown, failed and dismissed
                // callbacks reach the splash and banner logic.
                ad.setAdEventListener(YandexOpenAdListener(this))
                ad.show(this)
            }
        }
        // The interstitial is shown only if Appodeal already has one loaded; otherwise this
        // emission is dropped.
        viewModel.getShowAds().observe(this) { show ->
            if (show && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) Appodeal.show(this, Appodeal.INTERSTITIAL)
        }
        viewModel.getRateUs().observe(this) {
            if (it && supportFragmentManager.findFragmentByTag("rate_us") == null) {
                RateDialog().show(supportFragmentManager, "rate_us")
            }
        }

        // The pair holds the built pack's Uri first and an Int second. The view intent offers the
        // pack to apps that accept application/octet-stream, with read and write grants on the
        // Uri.
        MakeSkinPack.getUriAfterCreatePack().observe(this) { pair ->
            pair?.let {
                try {
                    val intentSetDataAndType = Intent(Intent.ACTION_VIEW).apply {
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        setDataAndType(pair.first, "application/octet-stream")
                    }
                    startActivity(Intent.createChooser(intentSetDataAndType, getString(R.string.choose_minecraft)))
                    Toast.makeText(this, R.string.skin_collected, Toast.LENGTH_SHORT).show()
                    // The download counter update runs on the IO dispatcher, and only after the
                    // chooser started without error.
                    lifecycleScope.launch(Dispatchers.IO) { updateDownloadCount(pair) }
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, R.string.error_install_pack, Toast.LENGTH_SHORT).show()
                }
                // Reset runs on both success and failure, so the same pack is not offered again
                // when the observer re-subscribes.
                MakeSkinPack.resetUriAfterCreatePack()
            }
        }

        lifecycleScope.launch {
            // generateBackground may return a work id. The header is refreshed once that work
            // reports SUCCEEDED, while initDrawer has already placed whatever background existed.
            backgroundManager.generateBackground()?.let { id ->
                workManager.get().getWorkInfoByIdLiveData(id).observe(this@MainActivity) { info ->
                    if (info?.state == WorkInfo.State.SUCCEEDED) putBackgroundInToHeader()
                }
            }
        }
        // KEEP leaves an existing schedule untouched, so running onCreate on every launch does not
        // restart the one-day period.
        lifecycleScope.launch(Dispatchers.IO) {
            loadWorkManager().enqueueUniquePeriodicWork(
                CheckNewSkins.TAG, ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<CheckNewSkins>(1, TimeUnit.DAYS).build()
            )
        }

        // Only on a fresh start, not on recreation. The rate prompt shows when its counter is 0,
        // and the launch intent is read here, which would otherwise reopen the skin after
        // rotation.
        if (savedInstanceState == null) {
            if (preferencesRepository.getCountRateUs() == 0) viewModel.rateUs()
            openFromNotification(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent rather than the launch one.
        setIntent(intent)
        openFromNotification(intent)
    }

    /**
     * The daily notification opens one skin ("skinOpen") or the skin list ("newskins").
     */
    private fun openFromNotification(intent: Intent) {
        // -1 marks a missing id, so a skin with id -1 cannot be opened this way. For skinOpen=42
        // the preview is titled "ID: 42".
        val skinId = intent.getIntExtra("skinOpen", -1)
        if (skinId != -1) {
            // The preview is added as a tagged fragment over the current screen, not through the
            // nav graph. commitAllowingStateLoss lets it commit even after state was saved.
            supportFragmentManager.beginTransaction()
                .add(SkinFragment.newInstance(skinId.toLong(), -1, "ID: $skinId", false, ""), "skin_preview")
                .commitAllowingStateLoss()
        } else if (intent.getBooleanExtra("newskins", false)) {
            navController.navigate(R.id.AllSkinsNavFragment, null, navOptions)
        }
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp)
        binding.toolbar.setNavigationOnClickListener { binding.root.openDrawer(binding.slider) }
        binding.toolbar.inflateMenu(R.menu.menu_search)
        val searchView = SearchViewLayoutBinding.inflate(layoutInflater).searchView
        binding.toolbar.menu.findItem(R.id.action_search).actionView = searchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting only drops focus; results come from the per-keystroke query below.
            override fun onQueryTextSubmit(query: String): Boolean {
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Empty text never navigates, so clearing the box stays on the current screen, but
                // the empty text is still passed to the repository.
                if (newText.isNotEmpty() && navController.currentDestination?.id != R.id.SearchNavFragment) {
                    navController.navigate(R.id.SearchNavFragment, null, navOptions)
                }
                mainRepository.setCurrentQuery(newText)
                return true
            }
        })
        // Returning false lets SearchView carry on with its default close handling after the
        // search state is reset.
        searchView.setOnCloseListener {
            mainRepository.searchLoadReset()
            false
        }
        // Lets other screens, through the repository, ask the toolbar search to drop focus.
        mainRepository.clearFocusSearch.observe(this) { searchView.clearFocus() }
    }

    private fun initDrawer() {
        // The header is attached before putBackgroundInToHeader, which reads slider.accountHeader
        // and does nothing while it is null.
        AccountHeaderView(this).attachToSliderView(binding.slider)
        putBackgroundInToHeader()
        top100Item = destination(R.string.top100, R.id.Top100NavFragment)
        // Item order here is drawer order. The three toggles start from stored preferences and
        // write back on change, the theme one through BaseActivity.switchTheme.
        binding.slider.addItems(
            destination(R.string.all_skins, R.id.AllSkinsNavFragment),
            destination(R.string.search_items, R.id.SearchNavFragment),
            destination(R.string.favorites_items, R.id.FavoritesNavFragment),
            destination(R.string.history, R.id.HistoryNavFragment),
            destination(R.string.myskinuploaded, R.id.MyUploadedNavFragment),
            top100Item,
            DividerDrawerItem(),
            toggle(R.string.switch_theme_text, preferencesRepository.getAppTheme() == AppCompatDelegate.MODE_NIGHT_YES) { switchTheme() },
            toggle(R.string.switch_snow_theme, preferencesRepository.getSnow()) { preferencesRepository.setSnow(it) },
            toggle(R.string.push_notify, preferencesRepository.getNotifySkins()) { preferencesRepository.enableNotifySkins(it) },
            action(R.string.drawer_consent) { googleMobileAdsConsentManager.showPrivacyOptionsForm(this) },
            action(R.string.clear_history) {
                MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.want_clear_history)
                    .setPositiveButton(android.R.string.ok) { _, _ -> dbHistorySkinsData.removeAll() }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        )
        binding.root.addDrawerListener(NavDrawerListener(this))

        // Badges follow live database queries: favourites count only entries flagged isFavorite,
        // while history and uploads count every row.
        dbUserDataLiveData.observe(this) { list -> badge(R.id.FavoritesNavFragment, list.count { it.isFavorite }) }
        dbHistoryDataLiveData.observe(this) { badge(R.id.HistoryNavFragment, it.size) }
        mySkinsUploadedDataLiveData.observe(this) { badge(R.id.MyUploadedNavFragment, it.size) }
        viewModel.lastUpdateTopSkins.observe(this) {
            top100Item.description = StringHolder(it)
            binding.slider.updateItem(top100Item)
        }
    }

    /**
     * The identifier is the destination id, which the destination listener and badge rely on to
     * find this item.
     */
    private fun destination(name: Int, id: Int) = PrimaryDrawerItem().apply {
        nameRes = name
        identifier = id.toLong()
        // Returning false leaves the click unconsumed, so the drawer's default handling still runs
        // after navigating.
        onDrawerItemClickListener = { _, _, _ ->
            navController.navigate(id, null, navOptions)
            false
        }
    }

    private fun action(name: Int, onClick: () -> Unit) = PrimaryDrawerItem().apply {
        nameRes = name
        // Action and toggle items are not selectable, so the highlight stays on the current
        // destination.
        isSelectable = false
        onDrawerItemClickListener = { _, _, _ ->
            onClick()
            false
        }
    }

    private fun toggle(name: Int, checked: Boolean, onChange: (Boolean) -> Unit) = SwitchDrawerItem().apply {
        nameRes = name
        isSelectable = false
        isChecked = checked
        onCheckedChangeListener = object : OnCheckedChangeListener {
            override fun onCheckedChanged(drawerItem: IDrawerItem<*>, buttonView: CompoundButton, isChecked: Boolean) {
                onChange(isChecked)
            }
        }
    }

    private fun badge(id: Int, count: Int) {
        // Zero gives a null badge text rather than "0"; for example, 3 history rows show "3".
        binding.slider.updateBadge(id.toLong(), StringHolder(if (count > 0) count.toString() else null))
    }

    private fun putBackgroundInToHeader() {
        // Safe call: with no account header attached, nothing is drawn.
        binding.slider.accountHeader?.let { backgroundManager.putBackgroundInToHeader(it.accountHeaderBackground) }
    }

    /**
     * Russian-locale users get the Yandex open-app ad; the others see the splash's interstitial.
     */
    private fun loadOpenAd() {
        if (checkRus.checkRus) viewModel.loadYandexOpenAd(this)
    }

    /**
     * The safe cast returns null when no splash is present, so blockSplash and dismissSplash then
     * do nothing.
     */
    private fun splash() = supportFragmentManager.findFragmentByTag("splash_framgment") as? SplashFragment

    private fun blockSplash() {
        splash()?.blockDismiss()
    }

    private fun dismissSplash() {
        splash()?.dismissWhenShowingOpenAd()
    }

    /**
     * A Yandex native ad in the strip above the content, once the open-app ad is over.
     */
    private fun showYandexBanner() {
        // Each successful load replaces whatever the strip held with a new template view. A failed
        // load leaves the strip as it was.
        NativeAdLoader(this).loadAd(AdRequest.Builder("YOUR_YANDEX_BANNER_AD_UNIT_ID").build(), object : NativeAdLoadListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                binding.topAdview.removeAllViews()
                binding.topAdview.addView(TemplateViewYandex(this@MainActivity).apply { setNativeAd(nativeAd) })
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
            }
        })
    }

    /**
     * Holds the activity to reach its private binding and ViewModel, which this nested class can
     * see.
     */
    private class NavDrawerListener(private val mainActivity: MainActivity) :
        DrawerLayout.DrawerListener {
        override fun onDrawerSlide(
            drawerView: View,
            slideOffset: Float
        ) {
        }

        override fun onDrawerOpened(drawerView: View) {
        }

        override fun onDrawerClosed(drawerView: View) {
        }

        override fun onDrawerStateChanged(newState: Int) {
            // Settling while the drawer is not yet open, as when it starts to open, asks the
            // ViewModel to recompute the top-100 update time shown on that item.
            if (newState == DrawerLayout.STATE_SETTLING) {
                val drawerLayout =
                    mainActivity.binding.slider.drawerLayout
                if (drawerLayout != null && !drawerLayout.isOpen) {
                    mainActivity.viewModel.generateTimeToUpdateTop()
                }
            }
        }
    }

    /**
     * Drives the splash around the open-app ad: onAdShown blocks its dismissal and onAdDismissed
     * releases it. Failure and dismissal both set showOpenAd and load the banner.
     */
    private class YandexOpenAdListener(private val mainActivity: MainActivity) :
        AppOpenAdEventListener {
        override fun onAdImpression(impressionData: ImpressionData?) {
        }

        override fun onAdClicked() {
        }

        override fun onAdShown() {
            mainActivity.blockSplash()
        }

        override fun onAdFailedToShow(adError: AdError) {
            mainActivity.showOpenAd = true
            mainActivity.showYandexBanner()
        }

        override fun onAdDismissed() {
            mainActivity.dismissSplash()
            mainActivity.showOpenAd = true
            mainActivity.showYandexBanner()
        }
    }

    /**
     * Resolving the Lazy may build WorkManager, so the caller runs this on the IO dispatcher.
     */
    private suspend fun loadWorkManager() : WorkManager {
        return workManager.get()
    }

    /**
     * The Int half of the pair is sent as a string under "downloads" for "Community". An
     * IOException is only logged, and the install flow is not affected.
     */
    private suspend fun updateDownloadCount(data: Pair<Uri, Int>) {
        try {
            mainRepository.setSkinData("downloads", java.lang.String.valueOf(data.second), "Community")
        } catch (e: IOException) {
            Log.w("MainActivity", "Failed to update download count", e)
        }
    }
}
