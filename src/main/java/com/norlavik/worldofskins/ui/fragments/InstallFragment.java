/*
 * A dialog fragment shows one skin and offers four actions: install it as a pack, open it in the
 * workshop screen, save it to the gallery, or hand it to an external editor. Install, workshop and
 * download are each gated by a rewarded ad. Yandex is used when checkRus.getCheckRus() is true and
 * Appodeal otherwise, and the action runs directly when no ad is ready. The dialog's timestamp
 * names the gallery download job. A WorkManager observer keyed on that name turns the download
 * card into an "open gallery" button once the job succeeds. isDownloaded and the timestamp survive
 * recreation through the saved state.
 */
package com.norlavik.worldofskins.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;
import androidx.work.WorkInfo;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.data.jobs.DownloadBitmapToGallery;
import com.norlavik.worldofskins.data.jobs.MakeSkinPack;
import com.norlavik.worldofskins.data.managers.CheckRus;
import com.norlavik.worldofskins.data.viewmodels.InstallSkinViewModel;
import com.norlavik.worldofskins.data.viewmodels.MainViewModel;
import com.norlavik.worldofskins.ui.views.ads.NativeInstall;
import com.norlavik.worldofskins.ui.views.ads.TemplateViewYandexInstall;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.MinecraftUtils;
import com.norlavik.worldofskins.ui.workshop.WorkshopActivity;
import com.norlavik.worldofskins.utils.Base64Util;
import com.norlavik.worldofskins.utils.RequestPermission;
import com.norlavik.worldofskins.utils.ShowOnMarket;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hilt builds this fragment through the generated Hilt_InstallFragment base, which is how checkRus
 * is filled before onCreateView reads it in the click handlers.
 */
@AndroidEntryPoint
public class InstallFragment extends Hilt_InstallFragment {

    /**
     * Argument keys that newInstance writes and onCreate reads back, so the two methods must use
     * the same constants.
     */
    private static final String SKIN_BITMAP  = "skin_bitmap";
    private static final String SKIN_ID  = "skin_id";
    private static final String SKIN_NAME  = "skin_name";
    private static final String AVATAR_BITMAP  = "avatar_bitmap";

    /**
     * Records which action the Google rewarded ad should run when it is dismissed; the Appodeal
     * finish callbacks also set it, and the dismiss handler in loadRewardedAds resets it to BLANK
     * after acting.
     */
    private REWARD_STATUS mStatus;
    /**
     * INSTALL, DOWNLOAD and WORKSHOP map to the three ad-gated actions; BLANK means nothing is
     * pending, so a dismissal with BLANK does nothing.
     */
    public enum REWARD_STATUS {
        INSTALL, DOWNLOAD, WORKSHOP, BLANK
    }

    /**
     * Chooses the ad network: true sends every ad-gated action through the Yandex rewarded ad,
     * false sends it through Appodeal.
     */
    @Inject
    CheckRus checkRus;

    /**
     * Set only by the observer in loadRewardedAds and cleared to null once that ad has been
     * dismissed.
     */
    private RewardedAd mRewardedAd;
    private InstallSkinViewModel mInstallViewModel;
    private MainViewModel mSkinViewModel;
    private ShimmerFrameLayout mShimmer;
    private ContentLoadingProgressBar mLoadingPreview;
    /**
     * Becomes true after the first successful download is seen. It keeps the download ad container
     * hidden and stops the success toast from repeating after recreation.
     */
    private boolean isDownloaded;
    private LinearLayoutCompat mContainerAdWorkshop, mContainerAdDownload, mContainerAdInstall;
    private ImageView mSkinIcon, mImageIconDownload;
    private CardView mNativeCardView;

    private Bitmap mSkinBitmap;
    /**
     * skinUri stays null until the download work reports success; from then on the download card
     * opens this URI instead of starting a new download. timeStamp makes the work name unique per
     * dialog.
     */
    private String skinUri, timeStamp, mSkinName;
    private int mSkinId;
    private TextView mTextViewDownload;
    /**
     * Latest non-null Yandex rewarded ad delivered by MainViewModel; when it is null, the Yandex
     * path runs the action without an ad.
     */
    private com.yandex.mobile.ads.rewarded.RewardedAd rewardedAdYandex;
    /**
     * Reward amount from the last Yandex onRewarded call. An action runs only when it equals
     * exactly 1 at dismissal, and it is reset to 0 after use; closing the ad early leaves it at 0,
     * so nothing runs.
     */
    private int rewardedYandex = 0;

    /**
     * Packs the skin bitmap, id and name into the argument bundle so they are restored with the
     * fragment after process or configuration recreation.
     */
    public static InstallFragment newInstance(Bitmap bitmap, int skinId, String skinName) {
        InstallFragment fragment = new InstallFragment();
        Bundle args = new Bundle();
        args.putParcelable(SKIN_BITMAP, bitmap);
        args.putInt(SKIN_ID, skinId);
        args.putString(SKIN_NAME, skinName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments set by newInstance. getArguments() is dereferenced directly, so the
     * fragment must be created through newInstance or otherwise given arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FloatingDialog);
        this.mSkinBitmap = getArguments().getParcelable(SKIN_BITMAP);
        this.mSkinId = getArguments().getInt(SKIN_ID);
        this.mSkinName = getArguments().getString(SKIN_NAME);
        // With this, back presses and outside taps do not close the dialog; the close button is
        // the intended exit.
        setCancelable(false);
    }

    /**
     * Requests the install native ad through the shared view model, the same step the close button
     * performs before dismissing.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        mSkinViewModel.showNativeAdInstall();
    }

    /**
     * Asks the base class for the dialog and strips its title bar.
     */
    @SuppressLint("WrongThread")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the window receives content, which is why it is called
        // right after the dialog is created and before the fragment's view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Sends the skin to an external editor app through an implicit intent with a custom action and
     * a Base64 copy of the bitmap. A null bitmap does nothing. If starting the activity throws,
     * for example when no app handles the action, a dialog offers the store page for the editor
     * package instead.
     */
    private void editSkin(Bitmap bitmap) {
        Context context = this.getContext();
        if (bitmap != null) {
            try {
                // The action string must match what the editor app declares; the two extras tell
                // it the image came from another app and carry the encoded pixels.
                Intent skinIntent = new Intent("com.norlavik.skineditorforminecraftpe.Skins");
                skinIntent.putExtra("from_other_app_intent", true);
                skinIntent.putExtra("from_other_b64", Base64Util.encodeBase64(bitmap));
                skinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(skinIntent);
            } catch (Exception exc) {
                // The negative button has an empty handler, so it only closes the dialog.
                final AlertDialog mAlertDialog = new MaterialAlertDialogBuilder(context)
                        .setMessage(getString(R.string.install_skin_editor))
                        .setPositiveButton(R.string.edit_install, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ShowOnMarket.show(getActivity(), "com.norlavik.skineditorforminecraftpe");
                            }
                        })
                        .setNegativeButton(R.string.edit_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
                // The dialog has to be shown before its buttons exist, so the positive button is
                // styled only after show().
                mAlertDialog.show();
                // findViewById may return null here, and the resulting exception is caught and
                // printed so that styling problems never stop the dialog.
                try {
                    ((Button) mAlertDialog.findViewById(android.R.id.button1)).setBackgroundColor(
                            resolveColor(R.attr.colorPreviewLight));
                    ((Button) mAlertDialog.findViewById(android.R.id.button1)).setTextColor(Color.WHITE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resolves a theme attribute to its final value; passing true follows references, so a color
     * attribute pointing at a color resource yields the color int in typedValue.data.
     */
    private int resolveColor(int attribute) {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(attribute, typedValue, true);
        return typedValue.data;
    }

    /**
     * Saves only the timestamp and the download flag. skinUri is not saved, but it comes back from
     * the finished work through the observer set up in onCreateView.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("timestamp", timeStamp);
        outState.putBoolean("download", isDownloaded);
    }

    /**
     * Inflates the card, wires the four action cards plus the close and instruction taps, and
     * subscribes to preview, download-work, native-ad and rewarded-ad LiveData. The install view
     * model is scoped to this fragment, while MainViewModel is shared with the activity so ads
     * loaded there reach this dialog.
     */
    @SuppressLint("WrongThread")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.card_skin_install, container, false);
        mSkinIcon = rootView.findViewById(R.id.skin_preview_download);
        mNativeCardView = rootView.findViewById(R.id.native_ad_container);
        mLoadingPreview = rootView.findViewById(R.id.progress_bar_icon);
        mImageIconDownload = rootView.findViewById(R.id.card_skin_install_image);
        mTextViewDownload = rootView.findViewById(R.id.card_skin_install_text);
        mShimmer = rootView.findViewById(R.id.shimmer_install_card);
        // Fragment scope keeps the preview work private to this dialog, while the activity scope
        // on the next line shares ad state with the host screen.
        mInstallViewModel = new ViewModelProvider(this).get(InstallSkinViewModel.class);
        mSkinViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        mContainerAdWorkshop = rootView.findViewById(R.id.card_skin_container_ad_workshop);
        mContainerAdDownload = rootView.findViewById(R.id.card_skin_container_ad);
        mContainerAdInstall = rootView.findViewById(R.id.card_skin_container_ad_install);

        // On recreation the old timestamp is reused so the work observer below keeps tracking the
        // same download job instead of a fresh, empty one.
        if (savedInstanceState != null) {
            timeStamp = savedInstanceState.getString("timestamp");
            isDownloaded = savedInstanceState.getBoolean("download");
        } else {
            // Preview generation starts only on first creation; after recreation the
            // fragment-scoped view model still holds the preview bitmap, and its observer
            // redisplays it.
            mInstallViewModel.makePreview(mSkinBitmap);
            // Millisecond precision makes two dialogs opened in the same second produce different
            // work names.
            timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        }

        setCancelable(false);
        // Tapping the shimmer opens the instruction slideshow as a child fragment.
        mShimmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String PREVIEW_TAG = "preview_photo";
                FragmentManager fragmentManager = getChildFragmentManager();
                Fragment preview = fragmentManager.findFragmentByTag(PREVIEW_TAG);
                // The tag lookup stops repeated taps from stacking several instruction fragments.
                if (preview == null) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    ArrayList<String> listOfPictures = new ArrayList<>();
                    // Builds seven picture addresses numbered 1 to 7; the loop stops before 8.
                    for (int i = 1; i < 8; i++) {
                        listOfPictures.add("https://skinhost.example/sfm/teach/" + i + ".jpg" );
                    }
                    transaction.add(InstructionFragment.newInstance(listOfPictures), PREVIEW_TAG);
                    // Allowing state loss lets the tap work even if the state has just been saved,
                    // at the cost of the transaction possibly being dropped on recreation.
                    transaction.commitAllowingStateLoss();
                }
            }
        });
        // Requests the install native ad and then dismisses; allowing state loss avoids an
        // exception when the tap arrives after state was saved.
        rootView.findViewById(R.id.close_skin_install).
                setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSkinViewModel.showNativeAdInstall();
                dismissAllowingStateLoss();
            }
        });
        // Install flow: permission check on older Android, then a bitmap check, then a guard
        // against a pack job already running, then the ad gate for the chosen network. Every
        // branch ends in the same sequence of setJobDoing, killMinecraft, a toast and makePack
        // with a one-bitmap list.
        rootView.findViewById(R.id.install_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 29, writing to shared storage needs WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT < 29) {
                    if (ActivityCompat.checkSelfPermission(requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        RequestPermission.setWriteExternalPermission(requireActivity());
                        // After asking for the permission the tap ends here, so the user has to
                        // tap again once it is granted.
                        return;
                    }
                }

                // With no bitmap, the tap silently does nothing.
                if (mSkinBitmap != null) {
                    // While MakeSkinPack reports a job in progress, further install taps are
                    // ignored; each branch below marks the job as running before building the
                    // pack.
                    if (!MakeSkinPack.isJobDoing()) {
                        // true selects the Yandex path, false selects the Appodeal path.
                        if (checkRus.getCheckRus()) {
                            // A Yandex ad is present only after the getRewardedYandexAd observer
                            // has received one; otherwise the pack is built without an ad.
                            if (rewardedAdYandex != null) {
                                // The listener is replaced on every tap, so only the action of the
                                // card last tapped runs when the ad closes.
                                rewardedAdYandex.setAdEventListener(new RewardedAdEventListener() {
                                    @Override
                                    public void onAdShown() {

                                    }

                                    @Override
                                    public void onAdFailedToShow(@NonNull AdError adError) {

                                    }

                                    @Override
                                    public void onAdDismissed() {
                                        // The ad can close after the dialog is gone; isAdded()
                                        // prevents requireActivity() from throwing in that case.
                                        if (isAdded()) {
                                            // Example: onRewarded delivered an amount of 1, so the
                                            // pack is built and the counter reset to 0; if the ad
                                            // was closed before the reward, the value stays 0 and
                                            // only the reload below happens.
                                            if (rewardedYandex == 1) {
                                                MakeSkinPack.setJobDoing();
                                                MinecraftUtils.killMinecraft(requireActivity());
                                                Toast.makeText(getContext(), R.string.collect_pack, Toast.LENGTH_SHORT).show();
                                                ArrayList<Bitmap> bitmaps = new ArrayList<>();
                                                bitmaps.add(mSkinBitmap);
                                                MakeSkinPack.makePack("WoS", String.valueOf(mSkinId), getActivity().getApplicationContext(), bitmaps);
                                                // Resetting prevents a later dismissal of another ad
                                                // from reusing this reward.
                                                rewardedYandex = 0;
                                            }
                                            // The shown ad is discarded and a new one requested
                                            // whether or not a reward was earned; a new ad reaches
                                            // rewardedAdYandex through the observer near the end
                                            // of onCreateView.
                                            mSkinViewModel.destroyYandexRewardedAd();
                                            mSkinViewModel.loadRewardedYandexAdExtra(requireActivity());
                                        }
                                    }

                                    @Override
                                    public void onAdClicked() {

                                    }

                                    @Override
                                    public void onAdImpression(@Nullable ImpressionData impressionData) {

                                    }

                                    // Stores the granted amount for the dismissal handler instead
                                    // of acting here, so the action runs only after the ad screen
                                    // is gone.
                                    @Override
                                    public void onRewarded(@NonNull Reward reward) {
                                        rewardedYandex = reward.getAmount();
                                    }
                                });
                                // Shows the ad over the activity; nothing else happens until the
                                // listener above is called.
                                rewardedAdYandex.show(requireActivity());
                            } else {
                                // No Yandex ad is ready, so the pack is built straight away with
                                // the application context.
                                MakeSkinPack.setJobDoing();
                                MinecraftUtils.killMinecraft(requireActivity());
                                Toast.makeText(getContext(), R.string.collect_pack, Toast.LENGTH_SHORT).show();
                                ArrayList<Bitmap> bitmaps = new ArrayList<>();
                                bitmaps.add(mSkinBitmap);
                                MakeSkinPack.makePack("WoS", String.valueOf(mSkinId), getActivity().getApplicationContext(), bitmaps);
                            }
                        } else {
                            // Appodeal path: the ad is shown only when one is loaded; otherwise
                            // the pack is built directly below.
                            if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                                // The callbacks are registered right after show() and are replaced
                                // by each ad-gated tap, so the last registered set handles the
                                // video.
                                Appodeal.show(requireActivity(), Appodeal.REWARDED_VIDEO);
                                Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
                                    @Override
                                    public void onRewardedVideoLoaded(boolean b) {

                                    }

                                    @Override
                                    public void onRewardedVideoFailedToLoad() {

                                    }

                                    @Override
                                    public void onRewardedVideoShown() {

                                    }

                                    @Override
                                    public void onRewardedVideoShowFailed() {

                                    }

                                    // Appodeal calls this when the video has been watched through,
                                    // and the pack is built here rather than on close.
                                    @Override
                                    public void onRewardedVideoFinished(double v, String s) {
                                        if (isAdded()) {
                                            // Also records INSTALL in mStatus, which only the
                                            // Google rewarded ad's dismiss handler in
                                            // loadRewardedAds reads.
                                            mStatus = REWARD_STATUS.INSTALL;
                                            MakeSkinPack.setJobDoing();
                                            MinecraftUtils.killMinecraft(requireActivity());
                                            Toast.makeText(getContext(), R.string.collect_pack, Toast.LENGTH_SHORT).show();
                                            ArrayList<Bitmap> bitmaps = new ArrayList<>();
                                            bitmaps.add(mSkinBitmap);
                                            MakeSkinPack.makePack("WoS", String.valueOf(mSkinId), requireActivity(), bitmaps);
                                        }
                                    }

                                    @Override
                                    public void onRewardedVideoClosed(boolean b) {

                                    }

                                    @Override
                                    public void onRewardedVideoExpired() {

                                    }

                                    @Override
                                    public void onRewardedVideoClicked() {

                                    }
                                });
                            } else {
                                // No Appodeal video loaded, so the pack is built directly.
                                MakeSkinPack.setJobDoing();
                                MinecraftUtils.killMinecraft(requireActivity());
                                Toast.makeText(getContext(), R.string.collect_pack, Toast.LENGTH_SHORT).show();
                                ArrayList<Bitmap> bitmaps = new ArrayList<>();
                                bitmaps.add(mSkinBitmap);
                                MakeSkinPack.makePack("WoS", String.valueOf(mSkinId), getActivity().getApplicationContext(), bitmaps);
                            }
                        }
                    }
                }

            }
        });
        // The download ad badge shows only until a download has succeeded; the install and
        // workshop badges are always shown.
        if (!isDownloaded) {
            mContainerAdDownload.setVisibility(View.VISIBLE);
        }
        mContainerAdInstall.setVisibility(View.VISIBLE);
        mContainerAdWorkshop.setVisibility(View.VISIBLE);
        // Workshop flow: the same ad gating as install, ending in WorkshopActivity with the skin
        // passed as Base64 under the "base64" extra; no permission or job guard applies here.
        rootView.findViewById(R.id.workshop_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no bitmap, the tap does nothing.
                if (mSkinBitmap != null) {
                    if (checkRus.getCheckRus()) {
                        if (rewardedAdYandex != null) {
                            rewardedAdYandex.setAdEventListener(new RewardedAdEventListener() {
                                @Override
                                public void onAdShown() {

                                }

                                @Override
                                public void onAdFailedToShow(@NonNull AdError adError) {

                                }

                                @Override
                                public void onAdDismissed() {
                                    if (isAdded()) {
                                        // Opens the workshop only when the reward amount is
                                        // exactly 1, then resets it to 0.
                                        if (rewardedYandex == 1) {
                                            Intent intent = new Intent(requireContext(), WorkshopActivity.class);
                                            intent.putExtra("base64", Base64Util.encodeBase64(mSkinBitmap));
                                            startActivity(intent);
                                            rewardedYandex = 0;
                                        }
                                        // Discards the shown ad and requests the next one whether
                                        // or not a reward was earned.
                                        mSkinViewModel.destroyYandexRewardedAd();
                                        mSkinViewModel.loadRewardedYandexAdExtra(requireActivity());
                                    }
                                }

                                @Override
                                public void onAdClicked() {

                                }

                                @Override
                                public void onAdImpression(@Nullable ImpressionData impressionData) {

                                }

                                @Override
                                public void onRewarded(@NonNull Reward reward) {
                                    rewardedYandex = reward.getAmount();
                                }
                            });
                            rewardedAdYandex.show(requireActivity());
                        } else {
                            // No Yandex ad is ready, so the workshop opens directly.
                            Intent intent = new Intent(requireContext(), WorkshopActivity.class);
                            intent.putExtra("base64", Base64Util.encodeBase64(mSkinBitmap));
                            startActivity(intent);
                        }
                    } else {
                        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                            Appodeal.show(requireActivity(), Appodeal.REWARDED_VIDEO);
                            Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
                                @Override
                                public void onRewardedVideoLoaded(boolean b) {

                                }

                                @Override
                                public void onRewardedVideoFailedToLoad() {

                                }

                                @Override
                                public void onRewardedVideoShown() {

                                }

                                @Override
                                public void onRewardedVideoShowFailed() {

                                }

                                @Override
                                public void onRewardedVideoFinished(double v, String s) {
                                    if (isAdded()) {
                                        mStatus = REWARD_STATUS.WORKSHOP;
                                        Intent intent = new Intent(requireContext(), WorkshopActivity.class);
                                        intent.putExtra("base64", Base64Util.encodeBase64(mSkinBitmap));
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onRewardedVideoClosed(boolean b) {

                                }

                                @Override
                                public void onRewardedVideoExpired() {

                                }

                                @Override
                                public void onRewardedVideoClicked() {

                                }
                            });
                        } else {
                            // No Appodeal video is loaded, so the workshop opens directly and an
                            // interstitial is requested afterwards through the view model.
                            Intent intent = new Intent(requireContext(), WorkshopActivity.class);
                            intent.putExtra("base64", Base64Util.encodeBase64(mSkinBitmap));
                            startActivity(intent);
                            // Called after startActivity, so the interstitial request comes while
                            // the workshop screen is being launched.
                            mSkinViewModel.showAdsInterstitialInsta();
                        }
                    }
                }
            }
        });
        // Download flow: once a download has finished, skinUri is set and the card opens the saved
        // image; before that it starts an ad-gated DownloadBitmapToGallery job named with this
        // dialog's timestamp, whose result the work observer below handles.
        rootView.findViewById(R.id.download_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT < 29) {
                    if (ActivityCompat.checkSelfPermission(requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        RequestPermission.setWriteExternalPermission(requireActivity());
                        return;
                    }
                }
                // skinUri is filled only by the work observer after a successful download, so this
                // branch means the file already exists.
                if (skinUri != null) {
                    Uri uri = Uri.parse(skinUri);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The read grant lets the viewing app open a content URI it does not own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "image/png");
                    // Adding the URI as ClipData too lets the platform carry the read grant
                    // through the clip, which some receivers depend on.
                    intent.setClipData(ClipData.newRawUri("Skin", uri));

                    try {
                        startActivity(intent);
                    } catch (SecurityException | ActivityNotFoundException ex) {
                        // Logs and toasts instead of crashing when no viewer exists or access to
                        // the URI is refused.
                        Log.w("InstallFragment", "Unable to open saved skin", ex);
                        Toast.makeText(requireContext(), R.string.error_open_saved_skin, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // With no bitmap and no saved URI, the tap does nothing.
                    if (mSkinBitmap != null) {
                        if (checkRus.getCheckRus()) {
                            if (rewardedAdYandex != null) {
                                rewardedAdYandex.setAdEventListener(new RewardedAdEventListener() {
                                    @Override
                                    public void onAdShown() {

                                    }

                                    @Override
                                    public void onAdFailedToShow(@NonNull AdError adError) {

                                    }

                                    @Override
                                    public void onAdDismissed() {
                                        if (isAdded()) {
                                            // Downloads only when the reward amount is exactly 1.
                                            // The success UI itself comes later from the work
                                            // observer.
                                            if (rewardedYandex == 1) {
                                                DownloadBitmapToGallery.startDownload(mSkinName, requireActivity(), mSkinBitmap, timeStamp);
                                                mSkinViewModel.increaseDownloadApi(mSkinId);
                                                // Hides the ad badge at once; the observer hides it
                                                // again when the work succeeds.
                                                mContainerAdDownload.setVisibility(View.GONE);
                                                rewardedYandex = 0;
                                            }
                                            mSkinViewModel.destroyYandexRewardedAd();
                                            mSkinViewModel.loadRewardedYandexAdExtra(requireActivity());
                                        }
                                    }

                                    @Override
                                    public void onAdClicked() {

                                    }

                                    @Override
                                    public void onAdImpression(@Nullable ImpressionData impressionData) {

                                    }

                                    @Override
                                    public void onRewarded(@NonNull Reward reward) {
                                        rewardedYandex = reward.getAmount();
                                    }
                                });
                                rewardedAdYandex.show(requireActivity());
                            } else {
                                // No Yandex ad is ready, so the download starts directly and the
                                // ad badge is hidden.
                                DownloadBitmapToGallery.startDownload(mSkinName, requireActivity(), mSkinBitmap, timeStamp);
                                mSkinViewModel.increaseDownloadApi(mSkinId);
                                mContainerAdDownload.setVisibility(View.GONE);
                            }
                        } else {
                            // Appodeal path: the download runs only after a full video; without a
                            // loaded video it runs directly and an interstitial is requested.
                            if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                                Appodeal.show(requireActivity(), Appodeal.REWARDED_VIDEO);
                                Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
                                    @Override
                                    public void onRewardedVideoLoaded(boolean b) {

                                    }

                                    @Override
                                    public void onRewardedVideoFailedToLoad() {

                                    }

                                    @Override
                                    public void onRewardedVideoShown() {

                                    }

                                    @Override
                                    public void onRewardedVideoShowFailed() {

                                    }

                                    @Override
                                    public void onRewardedVideoFinished(double v, String s) {
                                        if (isAdded()) {
                                            mStatus = REWARD_STATUS.DOWNLOAD;
                                            // Uses the same timestamp as the observed work name,
                                            // so the observer picks up this job's result.
                                            DownloadBitmapToGallery.startDownload(mSkinName, requireActivity(), mSkinBitmap, timeStamp);
                                            mSkinViewModel.increaseDownloadApi(mSkinId);
                                        }
                                    }

                                    @Override
                                    public void onRewardedVideoClosed(boolean b) {

                                    }

                                    @Override
                                    public void onRewardedVideoExpired() {

                                    }

                                    @Override
                                    public void onRewardedVideoClicked() {

                                    }
                                });
                            } else {
                                // No loaded video, so the download starts directly and the
                                // download count is reported through the view model.
                                DownloadBitmapToGallery.startDownload(mSkinName, requireActivity(), mSkinBitmap, timeStamp);
                                mSkinViewModel.increaseDownloadApi(mSkinId);
                                mSkinViewModel.showAdsInterstitialInsta();
                            }
                        }
                    }
                }
            }
        });
        // Hands the current bitmap to the external editor flow in editSkin.
        rootView.findViewById(R.id.edit_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editSkin(mSkinBitmap);
            }
        });

        // Watches work under the unique name built from the same timestamp passed to
        // startDownload. Binding to the view lifecycle stops updates after the view is destroyed,
        // and LiveData re-delivers the last state when a new view subscribes.
        mInstallViewModel.getDownloadWorkInfos("wos_skins_for_minecraft"+timeStamp).
                observe(getViewLifecycleOwner(), new Observer<List<WorkInfo>>() {
                    @Override
                    public void onChanged(List<WorkInfo> workInfos) {
                        // Only the first WorkInfo is examined, and only once it reaches a finished
                        // state (succeeded, failed or cancelled); empty or null lists and running
                        // work are ignored.
                        if (workInfos != null && workInfos.size() > 0 && workInfos.get(0).getState().isFinished()) {

                            WorkInfo workInfo = workInfos.get(0);
                            // Success turns the download card into an "open gallery" action; any
                            // other finished state shows an error toast.
                            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                                // A recreated dialog that restored isDownloaded as true skips the
                                // toast but still rebuilds the success UI from the finished work.
                                if (!isDownloaded) {
                                    Toast.makeText(getContext(), R.string.download_skin, Toast.LENGTH_SHORT).show();
                                    isDownloaded = true;
                                }
                                // The shimmer starts on success, which also makes the instruction
                                // tap target visible.
                                mShimmer.setVisibility(View.VISIBLE);
                                mShimmer.startShimmer();

                                Data data = workInfo.getOutputData();
                                // The job's output key "uriString" carries the saved image's URI,
                                // which the download card then opens on its next tap.
                                skinUri = data.getString("uriString");

                                // Check-mark icon and new label show that the skin is saved; the
                                // ad badge is hidden because no ad is needed to reopen it.
                                mTextViewDownload.setText(getString(R.string.open_gallery));
                                mImageIconDownload.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_check_mark));
                                mContainerAdDownload.setVisibility(View.GONE);
                            } else {
                                // Failure and cancellation both land here, since both count as
                                // finished.
                                Toast.makeText(getContext(), R.string.installed_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

        // Hides the spinner and shows the preview once the view model produces a non-null bitmap;
        // null values keep the spinner.
        mInstallViewModel.getPreviewBitmap().observe(this, new Observer<Bitmap>() {
            @Override
            public void onChanged(Bitmap bitmap) {
                if (bitmap != null) {
                    mLoadingPreview.setVisibility(View.GONE);
                    mSkinIcon.setImageBitmap(bitmap);
                }
            }
        });
        // Each non-null native ad builds a new NativeInstall view and adds it to the card, so
        // repeated emissions add further children rather than replacing one.
        mSkinViewModel.getNativeAdInstall().observe(this, new Observer<NativeAd>() {
            @Override
            public void onChanged(NativeAd nativeAd) {
                if (nativeAd != null) {
                    mNativeCardView.setVisibility(View.VISIBLE);
                    NativeInstall nativeView = new NativeInstall(requireContext());
                    nativeView.setNativeAd(nativeAd);
                    // The view is added without removing earlier children of the container.
                    mNativeCardView.addView(nativeView);
                }
            }
        });
        // Same handling for Yandex native ads, using the Yandex template view inside the same
        // card.
        mSkinViewModel.getNativeYandexInstall().observe(this, new Observer<com.yandex.mobile.ads.nativeads.NativeAd>() {
            @Override
            public void onChanged(com.yandex.mobile.ads.nativeads.NativeAd nativeAd) {
                if (nativeAd != null) {
                    mNativeCardView.setVisibility(View.VISIBLE);
                    TemplateViewYandexInstall nativeView = new TemplateViewYandexInstall(requireContext());
                    nativeView.setNativeAd(nativeAd);
                    mNativeCardView.addView(nativeView);
                }
            }
        });
        // Keeps the newest non-null Yandex rewarded ad. Null emissions are ignored, so the field
        // holds the previous ad until a new one arrives.
        mSkinViewModel.getRewardedYandexAd().observe(this, new Observer<com.yandex.mobile.ads.rewarded.RewardedAd>() {
            @Override
            public void onChanged(com.yandex.mobile.ads.rewarded.RewardedAd ad) {
                if (ad != null) {
                    // The click handlers read this field at tap time, so a tap before any ad
                    // arrives takes the no-ad branch.
                    rewardedAdYandex = ad;
                }
            }
        });
        return rootView;
    }

    /**
     * Subscribes to the Google rewarded ad held by MainViewModel and attaches a dismiss callback
     * that runs the action recorded in mStatus, then resets it to BLANK.
     */
    private void loadRewardedAds() {
        mSkinViewModel.getRewardedAd().observe(this, new Observer<RewardedAd>() {
            @Override
            public void onChanged(RewardedAd ad) {
                if (ad != null) {
                    mRewardedAd = ad;
                    // A newly available ad brings back the download badge unless a download
                    // already succeeded.
                    if (!isDownloaded) {
                        mContainerAdDownload.setVisibility(View.VISIBLE);
                    }
                    mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Reports the finished ad to the view model and drops the local
                            // reference before the pending action runs.
                            mSkinViewModel.showRewardedAd();
                            mRewardedAd = null;
                            // Branches on mStatus: DOWNLOAD starts the gallery job, INSTALL builds
                            // the pack, WORKSHOP opens the editor screen, BLANK does nothing.
                            if (mStatus == REWARD_STATUS.DOWNLOAD) {
                                DownloadBitmapToGallery.startDownload(mSkinName, requireActivity(), mSkinBitmap, timeStamp);
                                mSkinViewModel.increaseDownloadApi(mSkinId);
                            } else if (mStatus == REWARD_STATUS.INSTALL) {
                                MakeSkinPack.setJobDoing();
                                MinecraftUtils.killMinecraft(requireActivity());
                                Toast.makeText(getContext(), R.string.collect_pack, Toast.LENGTH_SHORT).show();
                                ArrayList<Bitmap> bitmaps = new ArrayList<>();
                                bitmaps.add(mSkinBitmap);
                                MakeSkinPack.makePack("WoS", String.valueOf(mSkinId), requireActivity(), bitmaps);
                            } else if (mStatus == REWARD_STATUS.WORKSHOP) {
                                Intent intent = new Intent(requireContext(), WorkshopActivity.class);
                                intent.putExtra("base64", Base64Util.encodeBase64(mSkinBitmap));
                                startActivity(intent);
                            }
                            // Reset so that a later dismissal without a new tap runs no action a
                            // second time.
                            mStatus = REWARD_STATUS.BLANK;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                }
            }
        });
    }

    /**
     * getPackageGids throws NameNotFoundException for a package that is not installed, so the
     * catch turns absence into false and any answer into true.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageGids(packagename);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
