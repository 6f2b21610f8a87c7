/*
 * Draws a fixed-width dialog with a title bar, a close button and two tappable rows, one marked
 * with INSTALL and one with DOWNLOAD, and ties each row to a rewarded ad. It reads three flows
 * from WorkshopViewModel: skinImage for the first row's icon, checkRu to pick the ad SDK, and
 * rewardedAdYandex for the Yandex ad instance. When checkRu is true a tap either asks the view
 * model to load a Yandex ad or sets a listener on the held ad and shows it; otherwise it sets
 * Appodeal rewarded-video callbacks and shows a loaded video. On reward, and on some paths with no
 * ad at all, the row's type is passed to setRewardedTypeAd. Listeners and callbacks are always set
 * before the matching show call.
 */
package com.norlavik.worldofskins.ui.workshop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.appodeal.ads.Appodeal
import com.appodeal.ads.RewardedVideoCallbacks
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.extensions.findActivity
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel
import com.norlavik.worldofskins.utils.MyColors
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener

/**
 * Both callbacks run from the close button, buttonAction first and then onDismissRequest;
 * onDismissRequest is also handed to AnimatedTransitionDialog.
 */
@Composable
fun DownloadedDialogWorkshop(
    buttonAction: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The whole body below is the content lambda given to AnimatedTransitionDialog, so the view
    // model and flows are gathered inside that content.
    AnimatedTransitionDialog(onDismissRequest = onDismissRequest) {
        // hiltViewModel resolves the instance from the current LocalViewModelStoreOwner, so both
        // rows share this one view model and its state.
        val workshopViewModel: WorkshopViewModel = hiltViewModel()

        // These delegated locals read the State on each access, so the click lambdas below see the
        // value current at tap time, not the value from when the lambda was built; collection runs
        // only while the lifecycle is at least STARTED.
        val skinImage by workshopViewModel.skinImage.collectAsStateWithLifecycle()
        val checkRu by workshopViewModel.checkRu.collectAsStateWithLifecycle()

        // Unlike the two flows above, collectAsState keeps collecting for as long as this content
        // stays in the composition, whatever the lifecycle state.
        val rewardedAd by workshopViewModel.rewardedAdYandex.collectAsState()

        val context = LocalContext.current

        // This activity is passed to both rewardedAd.show and Appodeal.show in each row.
        val activity = context.findActivity()
        // The dialog card is fixed at 300dp wide with 10dp rounded corners.
        Surface(
            modifier = Modifier
                .width(300.dp),
            shape = RoundedCornerShape(10.dp),
            color = MyColors.COLOR_BG,

            ) {
            // spacedBy(16.dp) applies only to this Column's two children, the title Box and the
            // Column of option rows.
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A Box is used so the title and the close button share one top row, pinned to
                // opposite corners.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.export_skin).uppercase(),
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.TopStart),
                        maxLines = 1,
                        style = TextStyle(
                            color = MyColors.MAIN_COLOR,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(550)
                        )
                    )
                    // The close button runs buttonAction before onDismissRequest, so any work in
                    // buttonAction happens while the dialog is still shown.
                    IconButton(
                        onClick = {
                            buttonAction()
                            onDismissRequest()
                        },
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.TopEnd)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = "close",
                            tint = MyColors.DARK_TEXT
                        )
                    }
                }
                // The inner Column has no spacing of its own; the 8dp gap between the rows comes
                // from the Spacer further down.
                Column {
                    // clickable comes before height, background and padding, so the touch target
                    // and ripple cover the full 56dp row, including its white background and inner
                    // padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // checkRu picks the ad path: true uses the Yandex rewarded ad from
                                // the view model, false uses Appodeal's global rewarded video.
                                if (checkRu) {
                                    // With no Yandex ad held, the tap only records INSTALL and
                                    // asks for a load; nothing is shown from this branch.
                                    if (rewardedAd == null) {
                                        workshopViewModel.setRewardedTypeAd(WorkshopViewModel.RewardedType.INSTALL)
                                        workshopViewModel.loadRewardedYandexAdExtra()
                                    } else {
                                        // Both rows set their listener on the same rewardedAd
                                        // instance, so each tap replaces the other row's listener
                                        // and the last tapped row decides which type onRewarded
                                        // records.
                                        rewardedAd?.setAdEventListener(object :
                                            RewardedAdEventListener {
                                            override fun onAdClicked() {

                                            }

                                            // After the ad closes, the spent ad is destroyed and
                                            // another load is requested, so rewardedAdYandex can
                                            // hold a fresh instance for the next tap.
                                            override fun onAdDismissed() {
                                                workshopViewModel.destroyYandexRewardedAd()
                                                workshopViewModel.loadRewardedYandexAdExtra()
                                            }

                                            override fun onAdFailedToShow(adError: AdError) {

                                            }

                                            override fun onAdImpression(impressionData: ImpressionData?) {

                                            }

                                            override fun onAdShown() {

                                            }

                                            // The reward is recorded as INSTALL; the Reward
                                            // argument itself is not read.
                                            override fun onRewarded(reward: Reward) {
                                                workshopViewModel.setRewardedTypeAd(WorkshopViewModel.RewardedType.INSTALL)
                                            }
                                        })
                                        // The listener is set before show, so every event from
                                        // this showing reaches the listener above.
                                        rewardedAd?.show(activity)
                                    }
                                } else {
                                    // Appodeal callbacks are global, so this call replaces
                                    // whatever the other row set; the row tapped last decides the
                                    // type recorded on finish.
                                    Appodeal.setRewardedVideoCallbacks(object :
                                        RewardedVideoCallbacks {
                                        override fun onRewardedVideoClicked() {

                                        }

                                        override fun onRewardedVideoClosed(finished: Boolean) {

                                        }

                                        override fun onRewardedVideoExpired() {

                                        }

                                        override fun onRewardedVideoFailedToLoad() {

                                        }

                                        // amount and currency are ignored; only the completed
                                        // video leads to INSTALL being recorded.
                                        override fun onRewardedVideoFinished(
                                            amount: Double,
                                            currency: String
                                        ) {
                                            workshopViewModel.setRewardedTypeAd(WorkshopViewModel.RewardedType.INSTALL)
                                        }

                                        override fun onRewardedVideoLoaded(isPrecache: Boolean) {

                                        }

                                        override fun onRewardedVideoShowFailed() {

                                        }

                                        override fun onRewardedVideoShown() {

                                        }
                                    })
                                    // When a rewarded video is loaded it is shown, and the type is
                                    // recorded later in onRewardedVideoFinished; when none is
                                    // loaded, INSTALL is recorded straight away with no video
                                    // shown.
                                    if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                                        Appodeal.show(
                                            activity,
                                            Appodeal.REWARDED_VIDEO
                                        )
                                    } else {
                                        workshopViewModel.setRewardedTypeAd(
                                            WorkshopViewModel.RewardedType.INSTALL
                                        )
                                    }
                                }
                            }
                            .height(56.dp)
                            .background(
                                Color.White,
                                RoundedCornerShape(8.dp),
                            )
                            .padding(4.dp)
                    ) {
                        // The Row is centred vertically in the Box and starts 6dp in, while the AD
                        // badge Column below is drawn over its top-end corner.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 6.dp)
                                .align(Alignment.CenterStart),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The `!!` throws if skinImage is null, so the view model must have a
                            // bitmap set before this dialog composes.
                            Image(
                                bitmap = skinImage!!,
                                contentDescription = "source",
                                modifier = Modifier.size(32.dp)
                            )
                            // The top padding of 8dp roughly centres the one-line label against
                            // the 32dp image, since the Row aligns its children to the top.
                            Text(
                                text = stringResource(R.string.to_minecraft_text),
                                modifier = Modifier
                                    .padding(start = 8.dp, top = 8.dp),
                                maxLines = 1,
                                style = TextStyle(
                                    color = MyColors.MAIN_COLOR,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight(400)
                                )
                            )
                        }
                        // This Column overlays the Row at the top-end corner, stacking the video
                        // icon above the AD badge.
                        Column(
                            modifier = Modifier
                                .padding(top = 8.dp, end = 8.dp)
                                .align(Alignment.TopEnd),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_video_call),
                                contentDescription = "ad",
                                modifier = Modifier
                                    .padding(start = 1.dp)
                                    .size(14.dp),
                                tint = MyColors.MAIN_COLOR
                            )
                            // The badge takes its MAIN_COLOR background before padding, so the
                            // colour fills the padded area around the 7sp text.
                            Text(
                                text = "AD", modifier = Modifier
                                    .background(
                                        MyColors.MAIN_COLOR,
                                        RoundedCornerShape(8.dp)
                                    )
                                    .padding(
                                        start = 4.dp,
                                        top = 1.dp,
                                        end = 4.dp,
                                        bottom = 1.dp
                                    ),
                                maxLines = 1,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 7.sp,
                                )
                            )
                        }
                    }

                    // This Spacer gives the only gap between the two option rows, since the inner
                    // Column has no arrangement.
                    Spacer(modifier = Modifier.height(8.dp))
                    // This second row repeats the first row's ad flow exactly, with DOWNLOAD in
                    // place of INSTALL in each setRewardedTypeAd call.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // As in the first row, checkRu at tap time chooses between the
                                // Yandex and Appodeal paths.
                                if (checkRu) {
                                    // With no Yandex ad held, DOWNLOAD is recorded and a load is
                                    // requested, and no ad is shown on this tap.
                                    if (rewardedAd == null) {
                                        workshopViewModel.setRewardedTypeAd(WorkshopViewModel.RewardedType.DOWNLOAD)
                                        workshopViewModel.loadRewardedYandexAdExtra()
                                    } else {
                                        // This replaces any listener the INSTALL row set on the
                                        // shared ad instance.
                                        rewardedAd?.setAdEventListener(object : RewardedAdEventListener {
                                            override fun onAdClicked() {

                                            }

                                            // Dismissal destroys the shown ad and requests
                                            // another, the same as in the first row.
                                            override fun onAdDismissed() {
                                                workshopViewModel.destroyYandexRewardedAd()
                                                workshopViewModel.loadRewardedYandexAdExtra()
                                            }

                                            override fun onAdFailedToShow(adError: AdError) {

                                            }

                                            override fun onAdImpression(impressionData: ImpressionData?) {

                                            }

                                            override fun onAdShown() {

                                            }

                                            // The reward is recorded as DOWNLOAD, without reading
                                            // the Reward argument.
                                            override fun onRewarded(reward: Reward) {
                                                workshopViewModel.setRewardedTypeAd(WorkshopViewModel.RewardedType.DOWNLOAD)
                                            }

                                        })
                                        // The show call follows setAdEventListener, so this row's
                                        // listener is the one that receives the events.
                                        rewardedAd?.show(activity)
                                    }
                                } else {
                                    // This overwrites the global Appodeal callbacks, including any
                                    // set by the INSTALL row.
                                    Appodeal.setRewardedVideoCallbacks(object :
                                        RewardedVideoCallbacks {
                                        override fun onRewardedVideoClicked() {

                                        }

                                        override fun onRewardedVideoClosed(finished: Boolean) {

                                        }

                                        override fun onRewardedVideoExpired() {

                                        }

                                        override fun onRewardedVideoFailedToLoad() {

                                        }

                                        // Only a finished video records DOWNLOAD; amount and
                                        // currency are unused.
                                        override fun onRewardedVideoFinished(
                                            amount: Double,
                                            currency: String
                                        ) {
                                            workshopViewModel.setRewardedTypeAd(WorkshopViewModel.RewardedType.DOWNLOAD)
                                        }

                                        override fun onRewardedVideoLoaded(isPrecache: Boolean) {

                                        }

                                        override fun onRewardedVideoShowFailed() {

                                        }

                                        override fun onRewardedVideoShown() {

                                        }
                                    })
                                    // When a video is loaded it is shown and DOWNLOAD waits for
                                    // onRewardedVideoFinished; otherwise DOWNLOAD is recorded at
                                    // once with nothing shown.
                                    if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                                        Appodeal.show(
                                            activity,
                                            Appodeal.REWARDED_VIDEO
                                        )
                                    } else {
                                        workshopViewModel.setRewardedTypeAd(WorkshopViewModel.RewardedType.DOWNLOAD)
                                    }
                                }
                            }
                            .height(56.dp)
                            .background(
                                Color.White,
                                RoundedCornerShape(8.dp),
                            )
                            .padding(4.dp)
                    ) {
                        // Unlike the first row, this Row has no start padding; the 8dp inset is
                        // placed on the image instead.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterStart),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // ContentScale.Crop fills the 32dp square and trims any overflow; the
                            // empty contentDescription gives the image no spoken label.
                            Image(
                                painter = painterResource(R.drawable.gallery_icon),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .size(32.dp),
                                contentScale = ContentScale.Crop
                            )
                            // The label uses the same 8dp start and top padding as the first row,
                            // so the two texts line up vertically.
                            Text(
                                text = stringResource(R.string.to_gallery_text),
                                modifier = Modifier
                                    .padding(start = 8.dp, top = 8.dp),
                                maxLines = 1,
                                style = TextStyle(
                                    color = MyColors.MAIN_COLOR,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight(400)
                                )
                            )
                        }
                        // This is the same top-end icon and AD badge overlay as in the first row.
                        Column(
                            modifier = Modifier
                                .padding(top = 8.dp, end = 8.dp)
                                .align(Alignment.TopEnd),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_video_call),
                                contentDescription = "ad",
                                modifier = Modifier
                                    .padding(start = 1.dp)
                                    .size(14.dp),
                                tint = MyColors.MAIN_COLOR
                            )
                            // The badge style matches the first row: white 7sp text on a rounded
                            // MAIN_COLOR background.
                            Text(
                                text = "AD", modifier = Modifier
                                    .background(
                                        MyColors.MAIN_COLOR,
                                        RoundedCornerShape(8.dp)
                                    )
                                    .padding(
                                        start = 4.dp,
                                        top = 1.dp,
                                        end = 4.dp,
                                        bottom = 1.dp
                                    ),
                                maxLines = 1,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 7.sp,
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
