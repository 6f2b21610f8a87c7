/*
 * Lays out the skin editor over WorkshopViewModel. It starts the view model from the given skin
 * string, collects its flows as lifecycle-aware state, and turns each button or switch into a view
 * model call. The screen therefore redraws only when a flow changes. Local flags open the history,
 * export and reset dialogs, which are drawn after the main column and so sit on top of it. An
 * effect watches the press counters to show an interstitial and reset them.
 */
package com.norlavik.worldofskins.ui.workshop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.extensions.findActivity
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel
import com.norlavik.worldofskins.utils.Base64Util
import com.norlavik.worldofskins.utils.MyColors
import com.norlavik.worldofskins.utils.SkinCanvas

@Composable
fun WorkshopScreen(base64: String, onClose: () -> Unit) {
    val viewModel: WorkshopViewModel = hiltViewModel()
    // Keyed on the string, so a new skin string starts the view model again while recomposition
    // alone does not.
    LaunchedEffect(base64) { viewModel.initBaseSkin(base64) }

    val currentSkin by viewModel.currentSkin.collectAsStateWithLifecycle()
    val skinFirstImage by viewModel.skinFirstImage.collectAsStateWithLifecycle()
    val skinImage by viewModel.skinImage.collectAsStateWithLifecycle()
    val overlay by viewModel.selectedOverlay.collectAsStateWithLifecycle()
    val slim by viewModel.currentType.collectAsStateWithLifecycle()
    val mirrorArms by viewModel.mirrorArmsEnabled.collectAsStateWithLifecycle()
    val mirrorLegs by viewModel.mirrorLegsEnabled.collectAsStateWithLifecycle()
    val mirrorArmOverlay by viewModel.mirrorArmOverlayEnabled.collectAsStateWithLifecycle()
    val mirrorLegOverlay by viewModel.mirrorLegOverlayEnabled.collectAsStateWithLifecycle()
    val enabledOverlays by viewModel.enabledOverlays.collectAsStateWithLifecycle()
    val loadingParts by viewModel.loadingParts.collectAsStateWithLifecycle()
    val undoHistory by viewModel.undoHistory.collectAsStateWithLifecycle()
    val checkRu by viewModel.checkRu.collectAsStateWithLifecycle()
    val partPresses by viewModel.countPressingPartsButtons.collectAsStateWithLifecycle()
    val undoPresses by viewModel.countPressingBackward.collectAsStateWithLifecycle()
    // Plain remember, so an open dialog closes when the activity is recreated, for example on
    // rotation.
    var showHistory by remember { mutableStateOf(false) }
    var showExport by remember { mutableStateOf(false) }
    var showReset by remember { mutableStateOf(false) }
    // Null when the context is not inside an activity; the interstitial effect then does nothing.
    val activity = LocalContext.current.findActivity()

    // Every sixth part or undo press shows the interstitial, at the same rate as opened cards.
    LaunchedEffect(partPresses, undoPresses) {
        // Each counter is checked on its own: 4 part presses and 2 undos show nothing. checkRu is
        // read here but is not a key, so a change in it alone does not rerun the effect.
        if (checkRu && activity != null && (partPresses >= 6 || undoPresses >= 6)) {
            // Both counters are reset in the callback, whichever one reached six.
            viewModel.showInterstitialYandex(activity) {
                viewModel.clearPressingPartsButtons()
                viewModel.clearPressingBackward()
            }
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(MyColors.COLOR_BG)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, "close", tint = MyColors.DARK_TEXT) }
            Text(stringResource(R.string.history_title), Modifier.weight(1f), color = MyColors.MAIN_COLOR, fontSize = 20.sp)
            // Undo stays disabled while there is no history to step back through.
            IconButton(onClick = viewModel::undo, enabled = undoHistory.isNotEmpty()) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "undo", tint = MyColors.DARK_TEXT)
            }
            // This only opens the confirmation; resetSkin runs from the dialog.
            IconButton(onClick = { showReset = true }) { Icon(Icons.Filled.Refresh, "reset", tint = MyColors.DARK_TEXT) }
        }

        // The decoded skin is remembered per skin string, so a new skin is decoded once.
        if (currentSkin.isNotEmpty()) key(currentSkin) {
            val skin = remember { Base64Util.decodeBase64WithoutSubString(currentSkin).asImageBitmap() }
            SkinCanvas(skin, Modifier.fillMaxWidth().weight(1f), angleY = 10, angleX = 25)
        }

        // Parts by the getpart.php names; the overlay layer asks for the "_overlay" parts.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // The same six buttons serve both layers; only the part name changes with overlay.
            listOf(
                R.drawable.head to WorkshopViewModel.HEAD,
                R.drawable.body to WorkshopViewModel.BODY,
                R.drawable.ra to WorkshopViewModel.RIGHT_ARM,
                R.drawable.la to WorkshopViewModel.LEFT_ARM,
                R.drawable.rl to WorkshopViewModel.RIGHT_LEG,
                R.drawable.ll to WorkshopViewModel.LEFT_LEG,
            ).forEach { (icon, base) ->
                val part = if (overlay) base + "_overlay" else base
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The press is counted before changePart, so every tap feeds the counter. The
                    // button is disabled while its part is loading, so a second tap cannot request
                    // it again.
                    IconButton(
                        onClick = {
                            viewModel.countPressingPartsButtons()
                            viewModel.changePart(part)
                        },
                        enabled = part !in loadingParts
                    ) { Icon(painterResource(icon), part, Modifier.size(34.dp), tint = MyColors.DARK_TEXT) }
                    // The clear button appears only for parts listed in enabledOverlays.
                    if (part in enabledOverlays) {
                        IconButton(onClick = { viewModel.clearOverlayPart(part) }) {
                            Icon(Icons.Filled.Delete, "clear", tint = MyColors.DARK_TEXT)
                        }
                    }
                }
            }
        }

        WorkshopSwitch(R.string.history_overlay, overlay) { viewModel.changeLayer() }
        // The mirror switches show the state of the selected layer, but the same toggle call is
        // made on either layer.
        WorkshopSwitch(R.string.history_together_arms, if (overlay) mirrorArmOverlay else mirrorArms) { viewModel.toggleMirrorArms() }
        WorkshopSwitch(R.string.history_together_legs, if (overlay) mirrorLegOverlay else mirrorLegs) { viewModel.toggleMirrorLegs() }
        WorkshopSwitch(R.string.history_alex, slim) { viewModel.changeType() }

        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = { showHistory = true }, Modifier.weight(1f)) { Text(stringResource(R.string.history)) }
            // The export dialog shows skinImage, so it opens only once that is rendered.
            Button(onClick = { showExport = true }, Modifier.weight(1f), enabled = skinImage != null) {
                Text(stringResource(R.string.export_skin))
            }
        }
    }

    if (showHistory) {
        // Choosing an item applies it and closes the dialog in one step.
        HistoryDialog(
            viewModel = viewModel,
            onDismiss = { showHistory = false },
            onSelect = {
                viewModel.applyHistoryItem(it)
                showHistory = false
            }
        )
    }
    if (showExport) {
        // Dismissing the dialog is what clears showExport.
        DownloadedDialogWorkshop(buttonAction = {}, onDismissRequest = { showExport = false })
    }
    if (showReset) {
        // The icon shows the first skin image without filtering, so its pixels stay square, and is
        // left out while that image is null.
        AlertDialog(
            onDismissRequest = { showReset = false },
            icon = {
                skinFirstImage?.let { Image(it, null, Modifier.size(48.dp), filterQuality = FilterQuality.None) }
            },
            title = { Text(stringResource(R.string.history_reset_title)) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.resetSkin()
                    showReset = false
                }) { Text(stringResource(R.string.history_reset_accept)) }
            },
            dismissButton = {
                TextButton(onClick = { showReset = false }) { Text(stringResource(R.string.cancel_dialog)) }
            }
        )
    }
}

@Composable
private fun WorkshopSwitch(text: Int, checked: Boolean, onChange: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(text), Modifier.weight(1f), color = MyColors.DARK_TEXT)
        // The new checked value is ignored: the call flips state in the view model, and the switch
        // moves only when that flow emits.
        Switch(checked = checked, onCheckedChange = { onChange() })
    }
}
