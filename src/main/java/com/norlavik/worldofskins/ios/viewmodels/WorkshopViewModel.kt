package com.norlavik.worldofskins.ios.viewmodels

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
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
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.Serializable

class WorkshopViewModel @Inject constructor(
	@param:ApplicationContext private val context: Context,
	private val mainRepository: MainRepository,
	private val checkRus: CheckRus
) : ViewModel() {

	private var stopPressing: Boolean = false
	private var sec: Long = 0
	var baseskin = ""
	private var initialized = false
	val skinFirstImage = MutableStateFlow<ImageBitmap?>(null)
	val skinImage = MutableStateFlow<ImageBitmap?>(null)
	val checkRu = MutableStateFlow(checkRus.checkRus)
	val currentSkin = MutableStateFlow(baseskin)
	val history = MutableStateFlow<List<HistoryItem>>(emptyList())
	val undoHistory = MutableStateFlow<List<SkinStateSnapshot>>(emptyList())
	val currentType = MutableStateFlow(false)
	val selectedParts = MutableStateFlow<Map<String, SkinPartResponse>>(emptyMap())
	val enabledOverlays = MutableStateFlow<Set<String>>(emptySet())
	val loadingParts = MutableStateFlow<Set<String>>(emptySet())
	val selectedOverlay = MutableStateFlow(false)
	val mirrorArmsEnabled = MutableStateFlow(false)
	val mirrorLegsEnabled = MutableStateFlow(false)
	val mirrorArmOverlayEnabled = MutableStateFlow(false)
	val mirrorLegOverlayEnabled = MutableStateFlow(false)
	val lastArmPart = MutableStateFlow<String?>(null)
	val lastLegPart = MutableStateFlow<String?>(null)
	val lastArmOverlayPart = MutableStateFlow<String?>(null)
	val lastLegOverlayPart = MutableStateFlow<String?>(null)
	var oldSkinsPart = baseskin
	var countPressingPartsButtons = MutableStateFlow(0)
	var countPressingBackward = MutableStateFlow(0)
	val showOverlayHistory = MutableStateFlow(false)
	var rewardedType = RewardedType.NONE
	private var historyCounter: Long = 0

	private val _rewardedAdYandex = MutableStateFlow<RewardedAd?>(null)
	val rewardedAdYandex = _rewardedAdYandex.asStateFlow()

	init {
		// Ads are preloaded only when checkRus reports true.
		if (checkRus.checkRus) {
			loadInterstitialYandex()
			loadRewardedYandexAdExtra()
		}
	}

	private var yandexInstrAd: InterstitialAd? = null
	private var interstitialAdLoader: InterstitialAdLoader? = null

	internal fun loadInterstitialYandex() {
		if (interstitialAdLoader == null) interstitialAdLoader = InterstitialAdLoader(context)

		val adRequestConfiguration = AdRequest.Builder("YANDEX_INTERSTITIAL_AD_UNIT_ID").build()

		interstitialAdLoader?.loadAd(adRequestConfiguration, object : InterstitialAdLoadListener {
			override fun onAdLoaded(interstitialAd: InterstitialAd) {
				yandexInstrAd = interstitialAd
			}

			override fun onAdFailedToLoad(adRequestError: AdRequestError) {
				yandexInstrAd = null
			}
		})
	}

	/**
	 * onClosed is called only from the ad's failed-to-show and dismissed callbacks.
	 */
	fun showInterstitialYandex(activity: Activity, onClosed: () -> Unit) {
		if (yandexInstrAd == null) {
			loadInterstitialYandex()
		}

		yandexInstrAd?.let { ad ->
			ad.setAdEventListener(object : InterstitialAdEventListener {
				override fun onAdShown() {}

				override fun onAdFailedToShow(adError: AdError) {
					yandexInstrAd = null
					onClosed()
				}

				override fun onAdDismissed() {
					// A shown ad is not reused, so the reference is dropped and a new one is
					// requested.
					yandexInstrAd = null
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

	fun loadRewardedYandexAdExtra() {
		// Loads only when no rewarded ad is held, so a ready ad is never replaced.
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

	fun destroyYandexRewardedAd() {
		rewardedAdLoader = null
		// The listener is detached before the reference is dropped, so the old ad cannot call back
		// into this view model.
		_rewardedAdYandex.value?.setAdEventListener(null)
		_rewardedAdYandex.value = null
	}

	private val overlayParts = listOf(
		HEAD_OVERLAY,
		BODY_OVERLAY,
		RIGHT_ARM_OVERLAY,
		LEFT_ARM_OVERLAY,
		RIGHT_LEG_OVERLAY,
		LEFT_LEG_OVERLAY
	)

	fun initBaseSkin(base64: String) {
		// Runs once per view model, so a second call cannot wipe edits made after the first.
		if (initialized) return
		initialized = true

		baseskin = base64
		oldSkinsPart = baseskin
		currentSkin.value = base64

		// enabledOverlays must be derived from the base skin before the first rebuild reads the
		// skin state.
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

	fun rebuildOverlayState(skinBase64: String) {
		enabledOverlays.value =
			overlayParts.filter { hasOverlayPixels(skinBase64, it) }
				.toSet()
	}

	fun changePart(part: String) {
		// A press is ignored while any load runs (stopPressing) or while this same part is still
		// loading.
		if (stopPressing || part in loadingParts.value) return

		// Every press overwrites sec, so each pending coroutine can tell whether a later press
		// came after it. Presses at t=0 and t=50 ms: the first wakes near t=100, sees 50+99 < 100
		// fail and drops out; the second wakes near t=150 and loads.
		sec = System.currentTimeMillis()
		viewModelScope.launch {
			delay(100)

			// Only the last press within the delay window loads the part
			if (sec + 99 < System.currentTimeMillis()) {
				try {
					stopPressing = true

					loadingParts.value = loadingParts.value + part

					// The snapshot is pushed before the request, so it holds the state from before
					// this part.
					saveUndoState()

					val response = mainRepository.getPart(part, "0")

					oldSkinsPart = applyPixelsToSkinBase64(
						oldSkinsPart,
						response.part_name,
						response.replace_pixels,
						false,
						response.slim
					)

					selectedParts.value = selectedParts.value + (response.part_name to response)
					updateLastChangedPart(response)

					// Only arm parts set the slim flag; other parts leave the model type
					// unchanged.
					if (response.part_name == RIGHT_ARM || response.part_name == LEFT_ARM) {
						currentType.value = response.slim
					}

					// Every overlay constant ends in "_overlay", so any overlay part that is
					// loaded is marked as enabled.
					if (response.part_name.endsWith("_overlay")) {
						enabledOverlays.value = enabledOverlays.value + response.part_name
					}

					rebuildCurrentSkin()

					// The preview is rendered from oldSkinsPart as it is after this part, so
					// mirroring does not show in history.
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
	 * Loading a new arm, leg or overlay limb always turns off its mirror, so the mirror never
	 * copies an outdated part.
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

	fun toggleMirrorArms() {
		// selectedOverlay chooses whether the toggle acts on the arm layer or the arm-overlay
		// layer. The call does nothing when that layer has no last part or its data has been
		// removed.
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

	fun rebuildCurrentSkin() {
		// oldSkinsPart holds only the applied parts, with no mirroring. Every rebuild starts from
		// it, so turning a mirror off just leaves that step out.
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

		viewModelScope.launch(Dispatchers.IO) {
			skinImage.value = extractHeadWithOverlay(result)
		}
	}

	fun extractHeadWithOverlay(
		skinBase64: String,
		scale: Int = 32
	): ImageBitmap {
		val bitmap = Base64Util.decodeBase64WithoutSubString(skinBase64)
			.asImageBitmap()

		// With scale 32, each of the 8x8 source pixels becomes a 4x4 block.
		val output = ImageBitmap(scale, scale)
		val canvas = Canvas(output)
		val paint = Paint().apply {
			// No filtering keeps the upscaled pixels as hard-edged blocks instead of blurring
			// them.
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
	 * Same steps as a loaded part in changePart, but with no network request, no loading guard and
	 * no new history entry.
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

	fun clearOverlayPart(overlayPart: String) {
		saveUndoState()

		oldSkinsPart = clearOverlayPart(oldSkinsPart, overlayPart)

		enabledOverlays.value = enabledOverlays.value - overlayPart
		// With the entry removed, applyMirrorPartIfExists has no pixel data for this part and
		// leaves the skin unchanged.
		selectedParts.value = selectedParts.value - overlayPart

		when (overlayPart) {
			RIGHT_ARM_OVERLAY, LEFT_ARM_OVERLAY -> {
				// The last-part pointer and its mirror are reset only when the cleared overlay was
				// the last one changed. Otherwise the other side's mirror stays on.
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

	fun undo() {
		// Does nothing when the stack is empty. Only skin state comes back; the history list is
		// not touched.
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

		countPressingBackward()

		rebuildCurrentSkin()
	}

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

	private fun saveUndoState() {
		/**
		 * The flows are always replaced with new collections through + and -, never changed in
		 * place, so holding their current values here is enough for a snapshot.
		 */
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

	fun changeType() {
		currentType.value = !currentType.value
	}

	@Serializable
	data class ReplacePixel(
		val x: Int,
		val y: Int,
		val color: String,
		val alpha: Int
	)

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
	 * historyId tells apart entries that share a part, since preview and response alone may match.
	 */
	data class HistoryItem(
		val historyId: Long,
		val response: SkinPartResponse,
		val preview: ImageBitmap
	)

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
		 * An entry with the same skin_id and part_name is replaced, and the new one goes to the
		 * end of the list.
		 */
		history.value = history.value
			.filterNot {
				it.response.skin_id == skinPartResponse.skin_id &&
						it.response.part_name == skinPartResponse.part_name
			} + item
	}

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
		// Rendered on the calling thread rather than through rebuildCurrentSkin. History and
		// currentType are kept.
		skinImage.value = extractHeadWithOverlay(baseskin)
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

	fun setRewardedTypeAd(myrewardedType: RewardedType) {
		rewardedType = myrewardedType

		checkRewardedEnd()
	}

	/**
	 * Called right after the type is set, so choosing INSTALL or DOWNLOAD acts at once. NONE does
	 * nothing.
	 */
	private fun checkRewardedEnd() = when (rewardedType) {
		RewardedType.INSTALL -> {
			createPackAndOpen()
		}

		RewardedType.DOWNLOAD -> {
			downloadToGallery("Workshop_skin_${System.currentTimeMillis()}")
		}

		else -> {}
	}

	fun downloadToGallery(skinId: String) {
		viewModelScope.launch {
			// The toast is shown before the save starts.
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

	fun createPackAndOpen() {
		viewModelScope.launch {
			try {
				val bitmaps = arrayListOf<Bitmap>()
				bitmaps.add(Base64Util.decodeBase64WithoutSubString(currentSkin.value))

				// The job is marked as running before the pack is built.
				MakeSkinPack.setJobDoing()
				MakeSkinPack.makePack(
					"WoS", (0..999999).random().toString(), context, bitmaps
				)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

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
