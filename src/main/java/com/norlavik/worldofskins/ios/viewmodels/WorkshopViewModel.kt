/*
 * Holds the state of a skin editor screen: a base skin arrives as a base64 PNG, parts fetched from
 * MainRepository are stamped onto it pixel by pixel, and the result is published to Compose
 * through StateFlows. Edits from changePart, applyHistoryItem and clearOverlayPart write into
 * oldSkinsPart. rebuildCurrentSkin then layers optional limb mirroring on top and renders a 32×32
 * head preview off the main thread. Before each edit, saveUndoState pushes a snapshot of the
 * editing state, and undo pops and restores it. The top-level functions do the pixel work on a
 * 64×64 ARGB array, decoding and re-encoding PNGs around each step, while Yandex ads are preloaded
 * only when checkRus reports true.
 */
package com.norlavik.worldofskins.ios.viewmodels

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.Toast
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.jobs.DownloadBitmapToGallery
import com.norlavik.worldofskins.data.jobs.MakeSkinPack
import com.norlavik.worldofskins.data.managers.CheckRus
import com.norlavik.worldofskins.data.managers.MainRepository
import com.norlavik.worldofskins.utils.Base64Util
import com.norlavik.worldofskins.utils.PreviewRotation
import com.norlavik.worldofskins.utils.SkinPartType
import com.norlavik.worldofskins.utils.renderSkinPartImageBitmap
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.Serializable

/**
 * The application context is used for ad loaders, toasts and the gallery and pack jobs, so none of
 * them holds an Activity; only showInterstitialYandex takes one, per call. initBaseSkin must run
 * before any edit, because oldSkinsPart only gets its starting skin there.
 */
@HiltViewModel
class WorkshopViewModel @Inject constructor(
	@param:ApplicationContext private val context: Context,
	private val mainRepository: MainRepository,
	private val checkRus: CheckRus
) : ViewModel() {

	/**
	 * Set while a part fetch runs in changePart; presses that arrive while it is set are ignored,
	 * not queued.
	 */
	private var stopPressing: Boolean = false
	/**
	 * Time of the latest press that passed the guard, compared by the delayed coroutines in
	 * changePart.
	 */
	private var lastPressMillis: Long = 0
	/**
	 * The unedited skin as passed to initBaseSkin; resetSkin returns every edit to it.
	 */
	var baseskin = ""
	/**
	 * Makes initBaseSkin one-shot, so a second call cannot wipe edits already made.
	 */
	private var initialized = false
	/**
	 * Head preview of the unedited skin, set once from initBaseSkin on the IO dispatcher.
	 */
	val skinFirstImage = MutableStateFlow<ImageBitmap?>(null)
	/**
	 * Head preview of currentSkin, refreshed by every rebuildCurrentSkin and by resetSkin.
	 */
	val skinImage = MutableStateFlow<ImageBitmap?>(null)
	/**
	 * Read once at construction; a later change in checkRus is not reflected here.
	 */
	val checkRu = MutableStateFlow(checkRus.checkRus)
	/**
	 * The final skin as shown and exported: oldSkinsPart plus any active mirroring.
	 * downloadToGallery and createPackAndOpen read it.
	 */
	val currentSkin = MutableStateFlow(baseskin)
	/**
	 * Applied parts with preview images, at most one per skin_id and part_name pair, newest last.
	 */
	val history = MutableStateFlow<List<HistoryItem>>(emptyList())
	/**
	 * Undo stack with the newest snapshot at the end; saveUndoState pushes and undo pops.
	 */
	val undoHistory = MutableStateFlow<List<SkinStateSnapshot>>(emptyList())
	/**
	 * Slim flag of the arms. A loaded arm part sets it from its slim field, undo restores it, and
	 * changeType flips it.
	 */
	val currentType = MutableStateFlow(false)
	/**
	 * Latest response per part name. Mirroring re-reads replace_pixels from here, so removing an
	 * entry stops mirroring of that part.
	 */
	val selectedParts = MutableStateFlow<Map<String, SkinPartResponse>>(emptyMap())
	/**
	 * Overlay names that hold visible pixels in the base skin or were applied since.
	 */
	val enabledOverlays = MutableStateFlow<Set<String>>(emptySet())
	/**
	 * Parts whose fetch is running; changePart ignores a press on a part in this set.
	 */
	val loadingParts = MutableStateFlow<Set<String>>(emptySet())
	/**
	 * True while the overlay layer is being edited; it decides which mirror flag toggleMirrorArms
	 * and toggleMirrorLegs flip.
	 */
	val selectedOverlay = MutableStateFlow(false)
	/**
	 * One mirror flag per limb group. Each is switched off when a new part of its group is
	 * applied, and rebuildCurrentSkin reads all four.
	 */
	val mirrorArmsEnabled = MutableStateFlow(false)
	val mirrorLegsEnabled = MutableStateFlow(false)
	val mirrorArmOverlayEnabled = MutableStateFlow(false)
	val mirrorLegOverlayEnabled = MutableStateFlow(false)
	/**
	 * The last applied part of each limb group; this side is copied onto the opposite limb when
	 * that group's mirror is on.
	 */
	val lastArmPart = MutableStateFlow<String?>(null)
	val lastLegPart = MutableStateFlow<String?>(null)
	val lastArmOverlayPart = MutableStateFlow<String?>(null)
	val lastLegOverlayPart = MutableStateFlow<String?>(null)
	/**
	 * The skin with all applied parts but without mirroring. Every edit writes here and
	 * rebuildCurrentSkin derives currentSkin from it, so switching a mirror off brings back the
	 * unmirrored limb.
	 */
	var oldSkinsPart = baseskin
	/**
	 * Press counters; this class only increments and resets them.
	 */
	var countPressingPartsButtons = MutableStateFlow(0)
	var countPressingBackward = MutableStateFlow(0)
	val showOverlayHistory = MutableStateFlow(false)
	/**
	 * The last value passed to setRewardedTypeAd.
	 */
	var rewardedType = RewardedType.NONE
	/**
	 * Source of historyId; it is pre-incremented, so the first item gets 1.
	 */
	private var historyCounter: Long = 0

	/**
	 * Cached rewarded ad: null until a load succeeds, and again after a failed load or
	 * destroyYandexRewardedAd.
	 */
	private val _rewardedAdYandex = MutableStateFlow<RewardedAd?>(null)
	val rewardedAdYandex = _rewardedAdYandex.asStateFlow()

	/**
	 * Ads are preloaded only when checkRus reports true; otherwise no loader is created at
	 * construction.
	 */
	init {
		if (checkRus.checkRus) {
			loadInterstitialYandex()
			loadRewardedYandexAdExtra()
		}
	}

	/**
	 * Cached interstitial, replaced on each successful load and cleared once it has been shown or
	 * has failed to show.
	 */
	internal var yandexInterstitialAd: InterstitialAd? = null
	private var interstitialAdLoader: InterstitialAdLoader? = null

	/**
	 * Creates the loader once and reuses it after that. Each call requests a new ad, and the
	 * listener overwrites the cache with the result, or with null on failure, even if an ad was
	 * already cached.
	 */
	internal fun loadInterstitialYandex() {
		if (interstitialAdLoader == null) interstitialAdLoader = InterstitialAdLoader(context)

		val adRequestConfiguration = AdRequest.Builder("YANDEX_INTERSTITIAL_AD_UNIT_ID").build()

		interstitialAdLoader?.loadAd(adRequestConfiguration, object : InterstitialAdLoadListener {
			override fun onAdLoaded(interstitialAd: InterstitialAd) {
				yandexInterstitialAd = interstitialAd
			}

			override fun onAdFailedToLoad(adRequestError: AdRequestError) {
				yandexInterstitialAd = null
			}
		})
	}

	/**
	 * Shows only an ad that is already cached; when none is, it starts a load for a later call.
	 * The listener is set before show, so dismissal clears the cache, runs onClosed and preloads
	 * the next ad, while a failed show clears it and runs onClosed without reloading.
	 */
	fun showInterstitialYandex(activity: Activity, onClosed: () -> Unit) {
		if (yandexInterstitialAd == null) {
			loadInterstitialYandex()
		}

		yandexInterstitialAd?.let { ad ->
			ad.setAdEventListener(object : InterstitialAdEventListener {
				override fun onAdShown() {}

				override fun onAdFailedToShow(adError: AdError) {
					yandexInterstitialAd = null
					onClosed()
				}

				override fun onAdDismissed() {
					yandexInterstitialAd = null
					onClosed()
					loadInterstitialYandex()
				}

				override fun onAdClicked() {}

				override fun onAdImpression(impressionData: ImpressionData?) {}
			})
			ad.show(activity)
		}
	}

	private var rewardedAdLoader: RewardedAdLoader? = null

	/**
	 * Does nothing while an ad is cached. Otherwise it reuses or creates the loader and publishes
	 * the result to rewardedAdYandex, with null on failure.
	 */
	fun loadRewardedYandexAdExtra() {
		if (_rewardedAdYandex.value == null) {
			if (rewardedAdLoader == null) rewardedAdLoader = RewardedAdLoader(context)

			val adRequestConfiguration = AdRequest.Builder("YANDEX_REWARDED_AD_UNIT_ID").build()

			rewardedAdLoader?.loadAd(adRequestConfiguration, object : RewardedAdLoadListener {
				override fun onAdLoaded(rewarded: RewardedAd) {
					_rewardedAdYandex.value = rewarded
				}

				override fun onAdFailedToLoad(adRequestError: AdRequestError) {
					_rewardedAdYandex.value = null
				}
			})
		}
	}

	/**
	 * Drops the loader and detaches the listener before clearing, so the next
	 * loadRewardedYandexAdExtra builds a fresh loader.
	 */
	fun destroyYandexRewardedAd() {
		rewardedAdLoader = null
		_rewardedAdYandex.value?.setAdEventListener(null)
		_rewardedAdYandex.value = null
	}

	/**
	 * The six overlay names scanned by rebuildOverlayState.
	 */
	private val overlayParts = listOf(
		HEAD_OVERLAY,
		BODY_OVERLAY,
		RIGHT_ARM_OVERLAY,
		LEFT_ARM_OVERLAY,
		RIGHT_LEG_OVERLAY,
		LEFT_LEG_OVERLAY
	)

	/**
	 * Seeds baseskin, oldSkinsPart and currentSkin from the same string and marks overlays that
	 * have visible pixels. It then builds currentSkin and publishes the base head preview on the
	 * IO dispatcher.
	 */
	fun initBaseSkin(base64: String) {
		if (initialized) return
		initialized = true

		baseskin = base64
		oldSkinsPart = baseskin
		currentSkin.value = base64

		rebuildOverlayState(baseskin)
		rebuildCurrentSkin()

		viewModelScope.launch(Dispatchers.IO) {
			skinFirstImage.value = extractHeadWithOverlay(base64)
		}
	}

	fun changeLayer() {
		selectedOverlay.value = !selectedOverlay.value
	}

	fun changeHistoryOverlay() {
		showOverlayHistory.value = !showOverlayHistory.value
	}

	/**
	 * Each hasOverlayPixels call decodes the PNG again, so this decodes up to six times. The
	 * result replaces the whole set, which drops overlays added by earlier edits.
	 */
	fun rebuildOverlayState(skinBase64: String) {
		enabledOverlays.value =
			overlayParts.filter { hasOverlayPixels(skinBase64, it) }
				.toSet()
	}

	/**
	 * Fetches a part by name and stamps it onto oldSkinsPart, debounced so that only the last
	 * press in 100 ms loads. The fetch runs in viewModelScope on its default dispatcher; only the
	 * history preview is moved to IO.
	 */
	fun changePart(part: String) {
		// Presses during a running fetch, or for a part already loading, are dropped outright.
		if (stopPressing || part in loadingParts.value) return

		// Every press overwrites lastPressMillis, so each pending coroutine can tell whether a later press
		// came after it. Presses at t=0 and t=50 ms: the first wakes near t=100, sees 50+99 < 100
		// fail and drops out; the second wakes near t=150 and loads.
		lastPressMillis = System.currentTimeMillis()
		viewModelScope.launch {
			delay(100)

			// Only the last press within the delay window loads the part
			if (lastPressMillis + 99 < System.currentTimeMillis()) {
				try {
					stopPressing = true

					// Marks the part as loading for the UI and for the guard above; the finally
					// block removes it whether the fetch succeeds or fails.
					loadingParts.value = loadingParts.value + part

					// The snapshot is taken before the fetch, so undo returns to the skin as it
					// was before this part.
					saveUndoState()

					val response = mainRepository.getPart(part, "0")

					// Stamped with mirroring off: mirror copies are added only in
					// rebuildCurrentSkin and are never stored in oldSkinsPart.
					oldSkinsPart = applyPixelsToSkinBase64(
						oldSkinsPart,
						response.part_name,
						response.replace_pixels,
						false,
						response.slim
					)

					// Replaces any earlier response stored under the same part name.
					selectedParts.value = selectedParts.value + (response.part_name to response)
					updateLastChangedPart(response)

					// An arm part carries its own slim flag, which becomes the current body type.
					if (response.part_name == RIGHT_ARM || response.part_name == LEFT_ARM) {
						currentType.value = response.slim
					}

					// Every overlay name among the companion constants ends in _overlay, so this
					// suffix test matches all six of them.
					if (response.part_name.endsWith("_overlay")) {
						enabledOverlays.value = enabledOverlays.value + response.part_name
					}

					rebuildCurrentSkin()

					// Rendering the preview decodes and draws the whole skin, so it runs on IO as
					// a child of this coroutine. It reads oldSkinsPart when it runs, not when it
					// is launched.
					launch(Dispatchers.IO) {
						addHistory(oldSkinsPart, response, part)
					}
				} catch (e: Exception) {
					e.printStackTrace()
				} finally {
					loadingParts.value = loadingParts.value - part
					stopPressing = false
				}
			}
		}
	}

	/**
	 * Records the part as the mirror source for its limb group and switches that group's mirror
	 * off, so a fresh part shows unmirrored until toggled again. Head and body parts match no
	 * branch.
	 */
	private fun updateLastChangedPart(response: SkinPartResponse) {
		when (response.part_name) {
			RIGHT_ARM, LEFT_ARM -> {
				lastArmPart.value = response.part_name
				mirrorArmsEnabled.value = false
			}

			RIGHT_LEG, LEFT_LEG -> {
				lastLegPart.value = response.part_name
				mirrorLegsEnabled.value = false
			}

			RIGHT_LEG_OVERLAY, LEFT_LEG_OVERLAY -> {
				lastLegOverlayPart.value = response.part_name
				mirrorLegOverlayEnabled.value = false
			}

			RIGHT_ARM_OVERLAY, LEFT_ARM_OVERLAY -> {
				lastArmOverlayPart.value = response.part_name
				mirrorArmOverlayEnabled.value = false
			}
		}
	}

	/**
	 * Acts on the overlay layer or the base layer, depending on selectedOverlay. It returns
	 * without a rebuild when no arm part of that layer has been applied or its entry was removed
	 * from selectedParts.
	 */
	fun toggleMirrorArms() {
		if (selectedOverlay.value) {
			val lastPart = lastArmOverlayPart.value ?: return
			if (selectedParts.value[lastPart] == null) return
			mirrorArmOverlayEnabled.value = !mirrorArmOverlayEnabled.value

		} else {
			val lastPart = lastArmPart.value ?: return
			if (selectedParts.value[lastPart] == null) return
			mirrorArmsEnabled.value = !mirrorArmsEnabled.value
		}

		rebuildCurrentSkin()
	}

	/**
	 * Same rules as toggleMirrorArms, applied to the leg parts.
	 */
	fun toggleMirrorLegs() {
		if (selectedOverlay.value) {
			val lastPart = lastLegOverlayPart.value ?: return
			if (selectedParts.value[lastPart] == null) return
			mirrorLegOverlayEnabled.value = !mirrorLegOverlayEnabled.value

		} else {
			val lastPart = lastLegPart.value ?: return
			if (selectedParts.value[lastPart] == null) return
			mirrorLegsEnabled.value = !mirrorLegsEnabled.value
		}

		rebuildCurrentSkin()
	}

	/**
	 * Starts from oldSkinsPart every time, so a mirror is never applied twice. Order: arms, legs,
	 * arm overlay, leg overlay, and each pass re-encodes the PNG. Example: right_arm applied last
	 * with mirrorArmsEnabled on clears the left arm area and fills it with the right arm's pixels
	 * flipped horizontally.
	 */
	fun rebuildCurrentSkin() {
		var result = oldSkinsPart

		if (mirrorArmsEnabled.value) {
			result = applyMirrorPartIfExists(result, lastArmPart.value)
		}

		if (mirrorLegsEnabled.value) {
			result = applyMirrorPartIfExists(result, lastLegPart.value)
		}

		if (mirrorArmOverlayEnabled.value) {
			result = applyMirrorPartIfExists(result, lastArmOverlayPart.value)
		}

		if (mirrorLegOverlayEnabled.value) {
			result = applyMirrorPartIfExists(result, lastLegOverlayPart.value)
		}

		currentSkin.value = result

		// The preview is computed from the local result, so edits that follow cannot change what
		// this call renders.
		viewModelScope.launch(Dispatchers.IO) {
			skinImage.value = extractHeadWithOverlay(result)
		}
	}

	/**
	 * Both crops are drawn to the same full square, overlay last, so its opaque pixels cover the
	 * face beneath. FilterQuality.None keeps hard pixel edges; at the default scale of 32, each
	 * source pixel becomes a 4×4 block.
	 */
	fun extractHeadWithOverlay(
		skinBase64: String,
		scale: Int = 32
	): ImageBitmap {
		val bitmap = Base64Util.decodeBase64WithoutSubString(skinBase64)
			.asImageBitmap()

		val output = ImageBitmap(scale, scale)
		val canvas = Canvas(output)
		val paint = Paint().apply {
			filterQuality = FilterQuality.None
		}

		// голова (8x8)
		canvas.drawImageRect(
			image = bitmap,
			srcOffset = IntOffset(8, 8),
			srcSize = IntSize(8, 8),
			dstOffset = IntOffset(0, 0),
			dstSize = IntSize(scale, scale),
			paint
		)

		// оверлей головы (8x8)
		canvas.drawImageRect(
			image = bitmap,
			srcOffset = IntOffset(40, 8),
			srcSize = IntSize(8, 8),
			dstOffset = IntOffset(0, 0),
			dstSize = IntSize(scale, scale),
			paint
		)

		return output
	}

	/**
	 * Re-applies a stored response without a network call. It follows the same steps as changePart
	 * after its fetch, but synchronously on the caller's thread and without adding a history
	 * entry.
	 */
	fun applyHistoryItem(item: HistoryItem) {
		val response = item.response

		saveUndoState()

		oldSkinsPart = applyPixelsToSkinBase64(
			oldSkinsPart,
			response.part_name,
			response.replace_pixels,
			false,
			response.slim
		)

		selectedParts.value = selectedParts.value + (response.part_name to response)
		updateLastChangedPart(response)

		if (response.part_name == RIGHT_ARM || response.part_name == LEFT_ARM) {
			currentType.value = response.slim
		}

		if (response.part_name.endsWith("_overlay")) {
			enabledOverlays.value = enabledOverlays.value + response.part_name
		}

		rebuildCurrentSkin()
	}

	/**
	 * Re-stamps the part from selectedParts with mirroring on. It returns the input unchanged when
	 * the name is null or the part is no longer selected.
	 */
	private fun applyMirrorPartIfExists(
		skinBase64: String,
		partName: String?
	): String {
		val actualPart = partName ?: return skinBase64
		val partData = selectedParts.value[actualPart] ?: return skinBase64

		return applyPixelsToSkinBase64(
			skinBase64,
			actualPart,
			partData.replace_pixels,
			true,
			partData.slim
		)
	}

	/**
	 * The two-argument call below resolves to the top-level clearOverlayPart, not to this method.
	 * Mirroring is switched off only when the removed overlay was the last applied part of its
	 * group; a mirror based on the other side's overlay stays on.
	 */
	fun clearOverlayPart(overlayPart: String) {
		saveUndoState()

		oldSkinsPart = clearOverlayPart(oldSkinsPart, overlayPart)

		enabledOverlays.value = enabledOverlays.value - overlayPart
		selectedParts.value = selectedParts.value - overlayPart

		when (overlayPart) {
			RIGHT_ARM_OVERLAY, LEFT_ARM_OVERLAY -> {
				if (lastArmOverlayPart.value == overlayPart) {
					lastArmOverlayPart.value = null
					mirrorArmOverlayEnabled.value = false
				}
			}

			LEFT_LEG_OVERLAY, RIGHT_LEG_OVERLAY -> {
				if (lastLegOverlayPart.value == overlayPart) {
					lastLegOverlayPart.value = null
					mirrorLegOverlayEnabled.value = false
				}
			}
		}

		rebuildCurrentSkin()
	}

	/**
	 * Pops the newest snapshot and restores all twelve of its fields, then rebuilds currentSkin
	 * from them. history is left untouched, and an empty stack makes this a no-op.
	 */
	fun undo() {
		val last = undoHistory.value.lastOrNull() ?: return

		undoHistory.value = undoHistory.value.dropLast(1)

		oldSkinsPart = last.oldSkinsPart
		selectedParts.value = last.selectedParts
		enabledOverlays.value = last.enabledOverlays
		currentType.value = last.currentType

		mirrorArmsEnabled.value = last.mirrorArmsEnabled
		mirrorLegsEnabled.value = last.mirrorLegsEnabled
		mirrorArmOverlayEnabled.value = last.mirrorArmOverlayEnabled
		mirrorLegOverlayEnabled.value = last.mirrorLegOverlayEnabled

		lastArmPart.value = last.lastArmPart
		lastLegPart.value = last.lastLegPart
		lastArmOverlayPart.value = last.lastArmOverlayPart
		lastLegOverlayPart.value = last.lastLegOverlayPart

		// Counted only when a snapshot was actually restored.
		countPressingBackward()

		rebuildCurrentSkin()
	}

	/**
	 * Holds everything an edit can change except currentSkin, history and the previews. The map
	 * and set are the flow values themselves; they stay valid because every update assigns a new
	 * collection instead of mutating the old one.
	 */
	data class SkinStateSnapshot(
		val oldSkinsPart: String,
		val selectedParts: Map<String, SkinPartResponse>,
		val enabledOverlays: Set<String>,
		val currentType: Boolean,
		val mirrorArmsEnabled: Boolean,
		val mirrorLegsEnabled: Boolean,
		val mirrorArmOverlayEnabled: Boolean,
		val mirrorLegOverlayEnabled: Boolean,
		val lastArmPart: String?,
		val lastLegPart: String?,
		val lastArmOverlayPart: String?,
		val lastLegOverlayPart: String?
	)

	/**
	 * Nothing trims the stack: it shrinks only through undo and is emptied by resetSkin.
	 */
	private fun saveUndoState() {
		val snapshot = SkinStateSnapshot(
			oldSkinsPart = oldSkinsPart,
			selectedParts = selectedParts.value,
			enabledOverlays = enabledOverlays.value,
			currentType = currentType.value,
			mirrorArmsEnabled = mirrorArmsEnabled.value,
			mirrorLegsEnabled = mirrorLegsEnabled.value,
			mirrorArmOverlayEnabled = mirrorArmOverlayEnabled.value,
			mirrorLegOverlayEnabled = mirrorLegOverlayEnabled.value,
			lastArmPart = lastArmPart.value,
			lastLegPart = lastLegPart.value,
			lastArmOverlayPart = lastArmOverlayPart.value,
			lastLegOverlayPart = lastLegOverlayPart.value
		)

		undoHistory.value += snapshot
	}

	/**
	 * Flips the slim flag without re-rendering; the next loaded arm part overwrites it with its
	 * own slim value.
	 */
	fun changeType() {
		currentType.value = !currentType.value
	}

	/**
	 * One pixel in whole-skin coordinates, where 0..63 on each axis is written. color is six hex
	 * digits RRGGBB with an optional leading #, and pixelToArgb converts alpha.
	 */
	@Serializable
	data class ReplacePixel(
		val x: Int,
		val y: Int,
		val color: String,
		val alpha: Int
	)

	/**
	 * part_name keys every map and string branch in this file; replace_pixels uses whole-skin
	 * coordinates, and slim selects the narrow-arm layouts.
	 */
	@Serializable
	data class SkinPartResponse(
		val skin_id: Int,
		val part_name: String,
		val width: Int,
		val height: Int,
		val slim: Boolean,
		val replace_pixels: List<ReplacePixel>
	)

	/**
	 * historyId grows with every insert, so an item added again after removal gets a new id.
	 */
	data class HistoryItem(
		val historyId: Long,
		val response: SkinPartResponse,
		val preview: ImageBitmap
	)

	/**
	 * Chooses the SkinPartType and PreviewRotation for partName and renders the preview from the
	 * whole skin. It then appends the item after removing any earlier one with the same skin_id
	 * and part_name, so re-applying a part moves it to the end. Unknown names add nothing.
	 */
	suspend fun addHistory(skinBase64: String, skinPartResponse: SkinPartResponse, partName: String) {
		val img = Base64Util.decodeBase64WithoutSubString(skinBase64).asImageBitmap()

		val preview = when (partName) {
			HEAD -> {
				val type = SkinPartType.HEAD
				val rotation = PreviewRotation(
					-35f,
					15f
				)
				renderSkinPartImageBitmap(img, type, rotation)
			}

			HEAD_OVERLAY -> {
				val type = SkinPartType.HEAD_OVERLAY
				val rotation = PreviewRotation(
					-35f,
					15f
				)
				renderSkinPartImageBitmap(img, type, rotation)
			}

			BODY -> {
				val type = SkinPartType.BODY
				val rotation = PreviewRotation(
					25f,
					10f
				)
				renderSkinPartImageBitmap(img, type, rotation)
			}

			BODY_OVERLAY -> {
				val type = SkinPartType.BODY_OVERLAY
				val rotation = PreviewRotation(
					25f,
					10f
				)
				renderSkinPartImageBitmap(img, type, rotation)
			}

			LEFT_ARM -> {
				val type = SkinPartType.LEFT_ARM
				val rotation = PreviewRotation(
					-25f,
					-15f,
					15f
				)
				renderSkinPartImageBitmap(img, type, rotation)
			}

			LEFT_ARM_OVERLAY -> {
				val type = SkinPartType.LEFT_ARM_OVERLAY
				val rotation = PreviewRotation(
					-25f,
					-15f,
					15f
				)
				renderSkinPartImageBitmap(img, type, rotation)
			}

			RIGHT_ARM -> {
				val type = SkinPartType.RIGHT_ARM
				val rotation = PreviewRotation(
					25f,
					-15f,
					-15f
				)
				renderSkinPartImageBitmap(img, type, rotation)
			}

			RIGHT_ARM_OVERLAY -> {
				val type = SkinPartType.RIGHT_ARM_OVERLAY
				val rotation = PreviewRotation(
					25f,
					-15f,
					-15f
				)
				renderSkinPartImageBitmap(img, type, rotation)
			}

			LEFT_LEG -> {
				val type = SkinPartType.LEFT_LEG
				val rotation = PreviewRotation(
					-25f,
					-10f,
					5f
				)
				renderSkinPartImageBitmap(img, type, rotation)
			}

			LEFT_LEG_OVERLAY -> {
				val type = SkinPartType.LEFT_LEG_OVERLAY
				val rotation = PreviewRotation(
					-25f,
					-10f,
					5f
				)
				renderSkinPartImageBitmap(img, type, rotation)
			}

			RIGHT_LEG -> {
				val type = SkinPartType.RIGHT_LEG
				val rotation = PreviewRotation(
					25f,
					10f,
					-5f
				)
				renderSkinPartImageBitmap(img, type, rotation)
			}

			RIGHT_LEG_OVERLAY -> {
				val type = SkinPartType.RIGHT_LEG_OVERLAY
				val rotation = PreviewRotation(
					25f,
					10f,
					-5f
				)
				renderSkinPartImageBitmap(img, type, rotation)
			}

			else -> return
		}

		val item = HistoryItem(
			++historyCounter,
			skinPartResponse,
			preview
		)

		/**
		 * The list is replaced rather than mutated, so collectors of history see the change.
		 */
		history.value = history.value
			.filterNot {
				it.response.skin_id == skinPartResponse.skin_id &&
						it.response.part_name == skinPartResponse.part_name
			} + item
	}

	/**
	 * Returns all editing state to the base skin and empties the undo stack, so nothing done
	 * before the reset can be undone. currentType and history are kept. Unlike rebuildCurrentSkin,
	 * the head preview is decoded on the calling thread.
	 */
	fun resetSkin() {
		currentSkin.value = baseskin
		oldSkinsPart = baseskin
		selectedParts.value = emptyMap()
		enabledOverlays.value = emptySet()
		mirrorArmsEnabled.value = false
		mirrorLegsEnabled.value = false
		mirrorArmOverlayEnabled.value = false
		mirrorLegOverlayEnabled.value = false
		lastArmPart.value = null
		lastLegPart.value = null
		lastArmOverlayPart.value = null
		lastLegOverlayPart.value = null
		undoHistory.value = emptyList()
		skinImage.value = extractHeadWithOverlay(baseskin)
		// Overlays are rescanned from the base skin because the set was just emptied.
		rebuildOverlayState(baseskin)
	}

	fun countPressingPartsButtons() {
		countPressingPartsButtons.value += 1
	}

	fun clearPressingPartsButtons() {
		countPressingPartsButtons.value = 0
	}

	fun countPressingBackward() {
		countPressingBackward.value += 1
	}

	fun clearPressingBackward() {
		countPressingBackward.value = 0
	}

	/**
	 * Stores the type and acts on it at once: INSTALL builds a pack, DOWNLOAD saves to the
	 * gallery, and NONE does nothing.
	 */
	fun setRewardedTypeAd(myrewardedType: RewardedType) {
		rewardedType = myrewardedType

		checkRewardedEnd()
	}

	private fun checkRewardedEnd() = when (rewardedType) {
		RewardedType.INSTALL -> {
			createPackAndOpen()
		}

		RewardedType.DOWNLOAD -> {
			// The millisecond timestamp makes each saved name differ from the one before.
			downloadToGallery("Workshop_skin_${System.currentTimeMillis()}")
		}

		else -> {}
	}

	/**
	 * Exports currentSkin, mirroring included. The toast is shown before the download starts, on
	 * viewModelScope's main dispatcher, which Toast requires.
	 */
	fun downloadToGallery(skinId: String) {
		viewModelScope.launch {
			Toast.makeText(
				context,
				R.string.skin_downloaded_notify,
				Toast.LENGTH_SHORT
			).show()
			DownloadBitmapToGallery.startDownload(
				skinId,
				context,
				Base64Util.decodeBase64WithoutSubString(currentSkin.value),
				System.currentTimeMillis().toString()
			)
		}
	}

	/**
	 * Wraps currentSkin in a one-bitmap list and passes a random number from 0 to 999999 as the
	 * second argument; setJobDoing runs first. Any exception is printed and goes no further.
	 */
	fun createPackAndOpen() {
		viewModelScope.launch {
			try {
				val bitmaps = arrayListOf<Bitmap>()
				bitmaps.add(Base64Util.decodeBase64WithoutSubString(currentSkin.value))

				MakeSkinPack.setJobDoing()
				MakeSkinPack.makePack(
					"WoS", (0..999999).random().toString(), context, bitmaps
				)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Part names shared with the string branches of the top-level functions; a literal there must
	 * match one of these exactly, or that part is skipped.
	 */
	companion object {
		const val HEAD = "head"
		const val HEAD_OVERLAY = "head_overlay"
		const val BODY = "body"
		const val BODY_OVERLAY = "body_overlay"
		const val RIGHT_ARM = "right_arm"
		const val RIGHT_ARM_OVERLAY = "right_arm_overlay"
		const val LEFT_ARM = "left_arm"
		const val LEFT_ARM_OVERLAY = "left_arm_overlay"
		const val RIGHT_LEG = "right_leg"
		const val RIGHT_LEG_OVERLAY = "right_leg_overlay"
		const val LEFT_LEG = "left_leg"
		const val LEFT_LEG_OVERLAY = "left_leg_overlay"
	}

	enum class RewardedType { NONE, INSTALL, DOWNLOAD }
}

/**
 * Used here only by buildPreviewBase64. The overlay entries equal the rectangles in
 * clearOverlayPart and hasOverlayPixels, and head equals the head clear area in partClearMaps.
 */
val partRects: Map<String, UvRect> = mapOf(
    "head" to UvRect(0, 0, 32, 16),
    "body" to UvRect(16, 16, 24, 16),
    "right_arm" to UvRect(40, 16, 16, 16),
    "left_arm" to UvRect(32, 48, 16, 16),
    "right_leg" to UvRect(0, 16, 16, 16),
    "left_leg" to UvRect(16, 48, 16, 16),
    "head_overlay" to UvRect(32, 0, 32, 16),
    "body_overlay" to UvRect(16, 32, 24, 16),
    "right_arm_overlay" to UvRect(40, 32, 16, 16),
    "left_arm_overlay" to UvRect(48, 48, 16, 16),
    "right_leg_overlay" to UvRect(0, 32, 16, 16),
    "left_leg_overlay" to UvRect(0, 48, 16, 16),
)

/**
 * Accepts both a data-URI string and bare base64, because substringAfter returns the whole input
 * when "base64," is absent. It returns row-major ARGB ints at the decoded size, which callers
 * index as 64 wide. Data that cannot be decoded throws IllegalStateException.
 */
private fun pngBase64ToPixels(base64: String): IntArray {
    val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
    val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        ?: error("Invalid PNG base64")
    val pixels = IntArray(bmp.width * bmp.height)
    bmp.getPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
    return pixels
}

/**
 * PNG is lossless, so pixel values survive the round trip. The NO_WRAP output has no line breaks
 * and no data-URI prefix, and pngBase64ToPixels reads it back unchanged.
 */
private fun pixelsToPngBase64(pixels: IntArray, w: Int, h: Int): String {
    val bmp = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    val bos = ByteArrayOutputStream()
    bmp.compress(Bitmap.CompressFormat.PNG, 100, bos)
    return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)
}

/**
 * Clears the part's whole area first, so pixels the response does not list end up transparent. It
 * then writes every in-bounds replace pixel at y*64+x, even outside that area; for example (45,20)
 * lands at index 1325. With mirrorLimbs, the opposite limb is cleared and refilled from the same
 * pixels, and the source must be 64×64.
 */
fun applyPixelsToSkinBase64(
    skinBase64: String,
    partName: String,
    replacePixels: List<WorkshopViewModel.ReplacePixel>,
    mirrorLimbs: Boolean = false,
    slim: Boolean = false,
): String {
    val srcSkinPixels = pngBase64ToPixels(skinBase64)
    val skinPixels = srcSkinPixels.copyOf()
    val longestSide = 64

    clearPartArea(skinPixels, partName, slim)
    replacePixels.forEach { p ->
        if (p.x in 0 until longestSide && p.y in 0 until longestSide) {
            val argb = pixelToArgb(p)
            skinPixels[p.y * longestSide + p.x] = argb
        }
    }
    if (mirrorLimbs) {
        clearMirroredPartArea(skinPixels, partName, slim)
        applyMirroredPart(
            pixels = skinPixels,
            partName = partName,
            replacePixels = replacePixels,
            slim = slim,
        )
    }
    return pixelsToPngBase64(skinPixels, 64, 64)
}

/**
 * clearPartArea reads only the source corner and the size of each entry. Slim arms clear 15
 * columns instead of 16; right_arm then covers x from 40 to 54 and leaves column 55 as it was.
 */
private fun partClearMaps(partName: String, slim: Boolean): List<FaceMap> = when (partName) {
    "head" -> listOf(FaceMap(0, 0, 0, 0, 32, 16))
    "body" -> listOf(FaceMap(16, 16, 0, 0, 24, 16))
    "right_arm" -> if (slim) {
        listOf(FaceMap(40, 16, 0, 0, 15, 16))
    } else {
        listOf(FaceMap(40, 16, 0, 0, 16, 16))
    }

    "left_arm" -> if (slim) {
        listOf(FaceMap(32, 48, 0, 0, 15, 16))
    } else {
        listOf(FaceMap(32, 48, 0, 0, 16, 16))
    }

    "right_leg" -> listOf(FaceMap(0, 16, 0, 0, 16, 16))
    "left_leg" -> listOf(FaceMap(16, 48, 0, 0, 16, 16))
    "head_overlay" -> listOf(FaceMap(32, 0, 0, 0, 32, 16))
    "body_overlay" -> listOf(FaceMap(16, 32, 0, 0, 24, 16))
    "right_arm_overlay" -> if (slim) {
        listOf(FaceMap(40, 32, 0, 0, 15, 16))
    } else {
        listOf(FaceMap(40, 32, 0, 0, 16, 16))
    }

    "left_arm_overlay" -> if (slim) {
        listOf(FaceMap(48, 48, 0, 0, 15, 16))
    } else {
        listOf(FaceMap(48, 48, 0, 0, 16, 16))
    }

    "right_leg_overlay" -> listOf(FaceMap(0, 32, 0, 0, 16, 16))
    "left_leg_overlay" -> listOf(FaceMap(0, 48, 0, 0, 16, 16))
    else -> emptyList()
}

/**
 * Writes 0, fully transparent, over each listed area. Unknown names clear nothing, and pixels
 * outside 0..63 are skipped.
 */
private fun clearPartArea(pixels: IntArray, partName: String, slim: Boolean) {
    val size = 64
    partClearMaps(partName, slim).forEach { m ->
        for (yy in 0 until m.h) {
            for (xx in 0 until m.w) {
                val sx = (m.sx + xx)
                val sy = (m.sy + yy)
                if (sx in 0 until size && sy in 0 until size) {
                    pixels[sy * size + sx] = 0
                }
            }
        }
    }
}

/**
 * Clears the opposite limb using the source part's slim flag; head and body names return with
 * nothing changed.
 */
private fun clearMirroredPartArea(pixels: IntArray, partName: String, slim: Boolean) {
    val mirrored = when (partName) {
        "right_arm" -> "left_arm"
        "right_leg" -> "left_leg"
        "right_leg_overlay" -> "left_leg_overlay"
        "left_leg_overlay" -> "right_leg_overlay"
        "right_arm_overlay" -> "left_arm_overlay"
        "left_arm_overlay" -> "right_arm_overlay"
        "left_arm" -> "right_arm"
        "left_leg" -> "right_leg"
        else -> return
    }
    clearPartArea(pixels, mirrored, slim)
}

/**
 * Example: color #FF8000 with alpha 64 gives r=255, g=128, b=0 and a = 255 − 64*255/127 = 255 −
 * 128 = 127 by integer division, so the result is 0x7FFF8000. Fewer than six hex digits throws,
 * and non-hex digits throw NumberFormatException.
 */
fun pixelToArgb(pixel: WorkshopViewModel.ReplacePixel): Int {
    val hex = pixel.color.removePrefix("#")
    val r = hex.substring(0, 2).toInt(16)
    val g = hex.substring(2, 4).toInt(16)
    val b = hex.substring(4, 6).toInt(16)
    // alpha is given as 0..127 transparency (0 = opaque)
    val a = 255 - pixel.alpha * 255 / 127
    return (a shl 24) or (r shl 16) or (g shl 8) or b
}

/**
 * Handles only the six overlay names; any other name returns the input unchanged, without
 * re-encoding. The unchecked indexing relies on every rectangle lying inside 64×64.
 */
fun clearOverlayPart(skinBase64: String, partName: String): String {
    val srcSkinPixels = pngBase64ToPixels(skinBase64)
    val pixels = srcSkinPixels.copyOf()
    val longestSide = 64
    val rect = when (partName) {
        "head_overlay" -> UvRect(32, 0, 32, 16)
        "body_overlay" -> UvRect(16, 32, 24, 16)
        "left_arm_overlay" -> UvRect(48, 48, 16, 16)
        "right_arm_overlay" -> UvRect(40, 32, 16, 16)
        "left_leg_overlay" -> UvRect(0, 48, 16, 16)
        "right_leg_overlay" -> UvRect(0, 32, 16, 16)
        else -> return skinBase64
    }
    for (yy in rect.y until rect.y + rect.height) {
        for (xx in rect.x until rect.x + rect.width) {
            pixels[yy * longestSide + xx] = 0
        }
    }
    return pixelsToPngBase64(pixels, 64, 64)
}

/**
 * Stops at the first pixel with alpha above 0; a non-overlay name returns false. ushr keeps alpha
 * in 0..255, while shr would sign-extend alpha of 128 or more to a negative value and fail the
 * test.
 */
fun hasOverlayPixels(skinBase64: String, partName: String): Boolean {
    val srcSkinPixels = pngBase64ToPixels(skinBase64)
    val longestSide = 64
    val rect = when (partName) {
        "head_overlay" -> UvRect(32, 0, 32, 16)
        "body_overlay" -> UvRect(16, 32, 24, 16)
        "left_arm_overlay" -> UvRect(48, 48, 16, 16)
        "right_arm_overlay" -> UvRect(40, 32, 16, 16)
        "left_leg_overlay" -> UvRect(0, 48, 16, 16)
        "right_leg_overlay" -> UvRect(0, 32, 16, 16)
        else -> return false
    }
    for (yy in rect.y until rect.y + rect.height) {
        for (xx in rect.x until rect.x + rect.width) {
            val a = srcSkinPixels[yy * longestSide + xx] ushr 24
            if (a > 0) return true
        }
    }
    return false
}

/**
 * Shifts whole-skin coordinates by the part rectangle's corner into a width×height image, drops
 * pixels that fall outside it, and leaves unlisted pixels transparent. Example: head_overlay has
 * corner (32,0), so pixel (40,3) goes to (8,3). An unknown part throws IllegalStateException.
 */
fun buildPreviewBase64(
    partName: String,
    width: Int,
    height: Int,
    replacePixels: List<WorkshopViewModel.ReplacePixel>,
): String {
    val rect = partRects[partName] ?: error("Unknown part: $partName")
    val size = width * height
    val pixels = IntArray(size) { 0 }

    replacePixels.forEach { p ->
        val tx = p.x - rect.x
        val ty = p.y - rect.y
        if (tx in 0 until width && ty in 0 until height) {
            val argb = pixelToArgb(p)
            pixels[ty * width + tx] = argb
        }
    }

    return pixelsToPngBase64(pixels, width, height)
}

// Copies the edited pixels of a limb onto the matching faces of the opposite limb.
private fun applyMirroredPart(
    pixels: IntArray,
    partName: String,
    replacePixels: List<WorkshopViewModel.ReplacePixel>,
    slim: Boolean,
) {
    // Each FaceMap ties one rectangle of the source limb to a rectangle of the opposite limb, and
    // every entry flips horizontally. Slim arms use 3-wide faces with shifted corners, and names
    // without a table return without writing anything.
    val maps: List<FaceMap> = when (partName) {
        "right_arm" -> if (slim) {
            listOf(
                FaceMap(44, 16, 36, 48, 3, 4, flipX = true),
                FaceMap(47, 16, 39, 48, 3, 4, flipX = true),
                FaceMap(40, 20, 39, 52, 4, 12, flipX = true),
                FaceMap(44, 20, 36, 52, 3, 12, flipX = true),
                FaceMap(47, 20, 32, 52, 4, 12, flipX = true),
                FaceMap(51, 20, 43, 52, 3, 12, flipX = true),
            )
        } else {
            listOf(
                FaceMap(44, 16, 36, 48, 4, 4, flipX = true),
                FaceMap(48, 16, 40, 48, 4, 4, flipX = true),
                FaceMap(40, 20, 40, 52, 4, 12, flipX = true),
                FaceMap(44, 20, 36, 52, 4, 12, flipX = true),
                FaceMap(48, 20, 32, 52, 4, 12, flipX = true),
                FaceMap(52, 20, 44, 52, 4, 12, flipX = true),
            )
        }

        "left_arm" -> if (slim) {
            listOf(
                FaceMap(36, 48, 44, 16, 3, 4, flipX = true),
                FaceMap(39, 48, 47, 16, 3, 4, flipX = true),
                FaceMap(32, 52, 47, 20, 4, 12, flipX = true),
                FaceMap(36, 52, 44, 20, 3, 12, flipX = true),
                FaceMap(39, 52, 40, 20, 4, 12, flipX = true),
                FaceMap(43, 52, 51, 20, 3, 12, flipX = true),
            )
        } else {
            listOf(
                FaceMap(36, 48, 44, 16, 4, 4, flipX = true),
                FaceMap(40, 48, 48, 16, 4, 4, flipX = true),
                FaceMap(32, 52, 48, 20, 4, 12, flipX = true),
                FaceMap(36, 52, 44, 20, 4, 12, flipX = true),
                FaceMap(40, 52, 40, 20, 4, 12, flipX = true),
                FaceMap(44, 52, 52, 20, 4, 12, flipX = true),
            )
        }

        "right_leg" -> listOf(
            FaceMap(4, 16, 20, 48, 4, 4, flipX = true),
            FaceMap(8, 16, 24, 48, 4, 4, flipX = true),
            FaceMap(0, 20, 24, 52, 4, 12, flipX = true),
            FaceMap(4, 20, 20, 52, 4, 12, flipX = true),
            FaceMap(8, 20, 16, 52, 4, 12, flipX = true),
            FaceMap(12, 20, 28, 52, 4, 12, flipX = true),
        )

        "left_leg" -> listOf(
            FaceMap(20, 48, 4, 16, 4, 4, flipX = true),
            FaceMap(24, 48, 8, 16, 4, 4, flipX = true),
            FaceMap(16, 52, 8, 20, 4, 12, flipX = true),
            FaceMap(20, 52, 4, 20, 4, 12, flipX = true),
            FaceMap(24, 52, 0, 20, 4, 12, flipX = true),
            FaceMap(28, 52, 12, 20, 4, 12, flipX = true),
        )

        "right_arm_overlay" -> if (slim) {
            listOf(
                FaceMap(44, 32, 52, 48, 3, 4, flipX = true),
                FaceMap(47, 32, 55, 48, 3, 4, flipX = true),
                FaceMap(40, 36, 55, 52, 4, 12, flipX = true),
                FaceMap(44, 36, 52, 52, 3, 12, flipX = true),
                FaceMap(47, 36, 48, 52, 4, 12, flipX = true),
                FaceMap(51, 36, 59, 52, 3, 12, flipX = true),
            )
        } else {
            listOf(
                FaceMap(44, 32, 52, 48, 4, 4, flipX = true),
                FaceMap(48, 32, 56, 48, 4, 4, flipX = true),
                FaceMap(40, 36, 56, 52, 4, 12, flipX = true),
                FaceMap(44, 36, 52, 52, 4, 12, flipX = true),
                FaceMap(48, 36, 48, 52, 4, 12, flipX = true),
                FaceMap(52, 36, 60, 52, 4, 12, flipX = true),
            )
        }

        "left_arm_overlay" -> if (slim) {
            listOf(
                FaceMap(52, 48, 44, 32, 3, 4, flipX = true),
                FaceMap(55, 48, 47, 32, 3, 4, flipX = true),
                FaceMap(48, 52, 47, 36, 4, 12, flipX = true),
                FaceMap(52, 52, 44, 36, 3, 12, flipX = true),
                FaceMap(55, 52, 40, 36, 4, 12, flipX = true),
                FaceMap(59, 52, 51, 36, 3, 12, flipX = true),
            )
        } else {
            listOf(
                FaceMap(52, 48, 44, 32, 4, 4, flipX = true),
                FaceMap(56, 48, 48, 32, 4, 4, flipX = true),
                FaceMap(48, 52, 48, 36, 4, 12, flipX = true),
                FaceMap(52, 52, 44, 36, 4, 12, flipX = true),
                FaceMap(56, 52, 40, 36, 4, 12, flipX = true),
                FaceMap(60, 52, 52, 36, 4, 12, flipX = true),
            )
        }

        "right_leg_overlay" -> listOf(
            FaceMap(4, 32, 4, 48, 4, 4, flipX = true),
            FaceMap(8, 32, 8, 48, 4, 4, flipX = true),
            FaceMap(0, 36, 8, 52, 4, 12, flipX = true),
            FaceMap(4, 36, 4, 52, 4, 12, flipX = true),
            FaceMap(8, 36, 0, 52, 4, 12, flipX = true),
            FaceMap(12, 36, 12, 52, 4, 12, flipX = true),
        )

        "left_leg_overlay" -> listOf(
            FaceMap(4, 48, 4, 32, 4, 4, flipX = true),
            FaceMap(8, 48, 8, 32, 4, 4, flipX = true),
            FaceMap(0, 52, 8, 36, 4, 12, flipX = true),
            FaceMap(4, 52, 4, 36, 4, 12, flipX = true),
            FaceMap(8, 52, 0, 36, 4, 12, flipX = true),
            FaceMap(12, 52, 12, 36, 4, 12, flipX = true),
        )

        else -> return
    }

    val size = 64
    // Each replace pixel is tested against every map and written wherever it falls inside one.
    // Example: for a full-width right_arm and pixel (45,17), the first map has corner (44,16) and
    // size 4×4, so dx=1 and dy=1. flipX turns dx into 4−1−1=2, and the target is (36+2, 48+1) =
    // (38,49).
    replacePixels.forEach { p ->
        val argb = pixelToArgb(p)
        maps.forEach { m ->
            if (p.x !in m.sx until (m.sx + m.w)) return@forEach
            if (p.y !in m.sy until (m.sy + m.h)) return@forEach

            var dx = p.x - m.sx
            var dy = p.y - m.sy
            if (m.flipX) dx = m.w - 1 - dx
            if (m.flipY) dy = m.h - 1 - dy
            val tx = m.tx + dx
            val ty = m.ty + dy
            // Targets outside the 64×64 grid are skipped instead of wrapping into a neighbouring
            // row.
            if (tx !in 0 until size || ty !in 0 until size) return@forEach

            pixels[ty * size + tx] = argb
        }
    }
}
