/*
 * Shows a modal dialog of past workshop results as small pixel previews, with one column per skin
 * part and a switch between base and overlay parts. HistoryDialog collects the history list and
 * the overlay flag from WorkshopViewModel, sorts the entries newest-first by historyId and groups
 * them by response.part_name. It then gives each group to HistoryPartColumn, whose
 * HistoryPreviewItem tiles report taps through onSelect. AnimatedTransitionDialog wraps the
 * content in a Dialog that scales in after its first composition. On dismissal it clears the
 * shared visibility flag before calling onDismissRequest. The content receives an
 * AnimatedTransitionDialogHelper made from the dialog's coroutine scope and a shared flow, and
 * each emission on that flow takes the same dismiss path.
 */
package com.norlavik.worldofskins.ui.workshop

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel.HistoryItem
import com.norlavik.worldofskins.utils.AnimatedTransitionDialogHelper
import com.norlavik.worldofskins.utils.MyColors
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Composable
fun HistoryDialog(
    viewModel: WorkshopViewModel,
    onDismiss: () -> Unit,
    onSelect: (HistoryItem) -> Unit,
) {
    AnimatedTransitionDialog(onDismissRequest = onDismiss) { dialogHelper ->
        val history by viewModel.history.collectAsStateWithLifecycle()
        // The overlay flag only decides which set of part names is looked up in grouped; the
        // history list itself is not filtered.
        val showOverlay by viewModel.showOverlayHistory.collectAsStateWithLifecycle()

        // колонки частей скина: с оверлеем или без
        val partColumns = if (showOverlay) {
            // Each partName string is used as a key into grouped, so it must match
            // response.part_name exactly. A name with no match simply produces an empty column.
            // Both sets use the same six icons in the same order, so only the names change when
            // the switch is toggled.
            listOf(
                HistoryColumn(R.drawable.head, "head_overlay"),
                HistoryColumn(R.drawable.body, "body_overlay"),
                HistoryColumn(R.drawable.ra, "right_arm_overlay"),
                HistoryColumn(R.drawable.la, "left_arm_overlay"),
                HistoryColumn(R.drawable.rl, "right_leg_overlay"),
                HistoryColumn(R.drawable.ll, "left_leg_overlay"),
            )
        } else {
            listOf(
                HistoryColumn(R.drawable.head, "head"),
                HistoryColumn(R.drawable.body, "body"),
                HistoryColumn(R.drawable.ra, "right_arm"),
                HistoryColumn(R.drawable.la, "left_arm"),
                HistoryColumn(R.drawable.rl, "right_leg"),
                HistoryColumn(R.drawable.ll, "left_leg"),
            )
        }

        // groupBy keeps encounter order, so sorting first leaves every group newest-first. For
        // example, head entries with ids 3, 7 and 5 are shown as 7, 5, 3. Entries whose part_name
        // matches none of the six current names are grouped but never displayed.
        val grouped = history.sortedByDescending { it.historyId }.groupBy { it.response.part_name }

        // The card fills the dialog's width and 72% of its height, which leaves room for the
        // columns below the header rows.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.72f),
            shape = RoundedCornerShape(18.dp),
            color = Color.White,
            shadowElevation = 12.dp,
            border = BorderStroke(1.dp, Color(0xFFE0E0E0))
        ) {
            Column(Modifier.fillMaxSize().padding(18.dp)) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.history_title_window),
                        modifier = Modifier.weight(1f),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Medium
                    )
                    IconButton(onClick = onDismiss) {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = "close",
                            tint = MyColors.DARK_TEXT
                        )
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = stringResource(R.string.history_overlay))
                    Spacer(Modifier.width(8.dp))
                    // The checked state comes only from the view model's flow.
                    // changeHistoryOverlay takes no argument, so the switch moves only once the
                    // view model emits a new value.
                    Switch(
                        checked = showOverlay,
                        onCheckedChange = { viewModel.changeHistoryOverlay() },
                        modifier = Modifier.scale(0.75f),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = MyColors.MAIN_COLOR,
                            uncheckedThumbColor = MyColors.DARK_TEXT,
                            uncheckedTrackColor = Color.White,
                            uncheckedBorderColor = MyColors.DARK_TEXT
                        )
                    )
                }
                Spacer(Modifier.height(16.dp))

                // fillMaxSize here gives the columns all the height left under the header and the
                // switch row.
                Row(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    partColumns.forEach { cfg ->
                        val items = grouped[cfg.partName] ?: emptyList()
                        // weight(1f) on each of the six columns splits the row width evenly, so
                        // every column gets one sixth.
                        HistoryPartColumn(
                            resource = cfg.icon,
                            historyItems = items,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            onSelect = onSelect,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one column: the part icon above a bordered, scrolling list of preview tiles. The list
 * fills the height that the parent row leaves.
 */
@Composable
private fun HistoryPartColumn(
    @DrawableRes resource: Int,
    historyItems: List<HistoryItem>,
    modifier: Modifier = Modifier,
    onSelect: (HistoryItem) -> Unit,
) {
    Column(modifier = modifier.padding(horizontal = 4.dp)) {
        // заголовок колонки: прозрачный фон, без рамки
        Icon(
            painter = painterResource(resource),
            contentDescription = "splash logo",
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .size(34.dp),
            tint = MyColors.DARK_TEXT
        )
        Spacer(modifier = Modifier.height(8.dp))

        // список элементов: прозрачный фон, тонкая рамка
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp, Color(0xFFE2E2E2), RoundedCornerShape(10.dp))
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // historyId is the lazy-list key, which keeps tile identity stable when the list
            // changes. Compose requires keys to be unique within one LazyColumn, so two items with
            // the same historyId in a column would fail at runtime.
            items(historyItems, key = { it.historyId }) { item ->
                HistoryPreviewItem(item) {
                    onSelect(item)
                }
            }
        }
    }
}

/**
 * Draws a fixed 46 dp tile. Clip comes before background and clickable so that both the fill and
 * the touch ripple follow the rounded corners.
 */
@Composable
internal fun HistoryPreviewItem(
    item: HistoryItem,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(46.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // FilterQuality.None scales with nearest-neighbour sampling, so small skin textures stay
        // as sharp pixel blocks instead of being blurred.
        Image(
            bitmap = item.preview,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            filterQuality = FilterQuality.None
        )
    }
}

/**
 * Hosts content in a Dialog whose visibility is driven by animateTrigger. It starts hidden, turns
 * visible after the first composition, and is hidden again by startDismissWithExitAnimation,
 * whether the request comes from a back press or from an emission on the shared flow.
 */
@Composable
fun AnimatedTransitionDialog(
    onDismissRequest: () -> Unit,
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable (helper: AnimatedTransitionDialogHelper) -> Unit,
) {
    // The flow is remembered so that the helper given to the content keeps the same instance
    // across recompositions. With no replay or buffer, an emit suspends until the collector below
    // receives it.
    val onDismissSharedFlow = remember { MutableSharedFlow<Unit>() }
    val scope = rememberCoroutineScope()
    val animateTrigger = remember { mutableStateOf(false) }

    // LaunchedEffect(Unit) runs once when the dialog enters composition. Setting the trigger here,
    // after the first frame composes it as false, gives AnimatedVisibility a false-to-true change,
    // so the scale-in plays. The collector stays active until the dialog leaves composition.
    LaunchedEffect(Unit) {
        launch {
            animateTrigger.value = true
        }
        launch {
            onDismissSharedFlow.collect {
                startDismissWithExitAnimation(animateTrigger, onDismissRequest)
            }
        }
    }

    // Because dismissOnClickOutside is false, a tap outside does nothing. A back press, which
    // stays enabled by default, goes through the exit path in the scope.
    Dialog(
        onDismissRequest = { scope.launch { startDismissWithExitAnimation(animateTrigger, onDismissRequest) } },
        properties = DialogProperties(dismissOnClickOutside = false)
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = contentAlignment) {
            AnimatedScaleInTransition(visible = animateTrigger.value) {
                content.invoke(AnimatedTransitionDialogHelper(scope, onDismissSharedFlow))
            }
        }
    }
}

/**
 * Scales the content in and out around its centre over 300 ms in each direction whenever visible
 * changes.
 */
@Composable
fun AnimatedScaleInTransition(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = scaleIn(
            animationSpec = tween(300)
        ),
        exit = scaleOut(
            animationSpec = tween(300)
        ),
        content = content
    )
}

/**
 * Clears the visibility flag and then calls onDismissRequest at once, without waiting. The 300 ms
 * scale-out is therefore seen only if the caller keeps the dialog composed for that long after the
 * callback.
 */
suspend fun startDismissWithExitAnimation(
    animateTrigger: MutableState<Boolean>,
    onDismissRequest: () -> Unit,
) {
    animateTrigger.value = false
    onDismissRequest.invoke()
}
