/*
 * Shows a full-screen dialog that previews one skin. A GL view renders the 3D character, and an
 * activity-scoped MainViewModel supplies the stats, texture bitmap, avatar bitmap and native ad
 * through LiveData observers registered in onCreateView. Until the texture arrives, the like, zoom
 * and download buttons show an error toast, and the run and rotate buttons do nothing. A
 * main-thread Handler spins the model by stepping the Y angle. The flags mModeRotate, checkRotate
 * and isRenderHidden decide when that loop is posted or removed across clicks, zoom, lifecycle
 * callbacks and state restore, and closing or cancelling reports the adapter position and type
 * back to the view model before clearing its data.
 */
package com.norlavik.worldofskins.ui.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.data.managers.AdShowManager;
import com.norlavik.worldofskins.data.managers.PreferencesManager;
import com.norlavik.worldofskins.data.managers.TypesManager;
import com.norlavik.worldofskins.data.recivers.ApplicationSelectorReceiver;
import com.norlavik.worldofskins.data.viewmodel.MainViewModel;
import com.norlavik.worldofskins.ui.views.ads.TemplateView;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.MinecraftSkinRenderer;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinGLSurfaceView;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender;
import com.norlavik.worldofskins.utils.AnimUtils;
import com.norlavik.worldofskins.utils.ColorUtils;
import com.norlavik.worldofskins.utils.MakeVibration;
import com.norlavik.worldofskins.utils.MyConfig;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.sofakingforever.stars.AnimatedStarsView;

/**
 * Built through newInstance so that its three ints survive recreation as fragment arguments.
 */
public class PreviewSkin extends AppCompatDialogFragment {

    private MinecraftSkinRenderer mRenderer;

    /**
     * Euler angles in degrees handed to the renderer; only Y is advanced by the spin loop, and all
     * three are read back from the renderer on save and restored in onCreateView.
     */
    private float X = 0f, Y = -30, Z = 0;

    /**
     * True in manual mode, where touches reach the GL view and the auto spin is stopped; false
     * means the spin runs and touches are swallowed.
     */
    private boolean mModeRotate;

    /**
     * Restored from the "mode" key in onCreateView, where true leaves the GL view invisible.
     */
    private boolean isRenderHidden;
    private MaterialButton mRun, mRotate, mDownload;
    private AppCompatImageButton mClose, mLike, mReport, mZoom, mEdit;

    private LinearLayoutCompat mNativeLayout;

    private TemplateView adView;

    private AppCompatTextView mDescTextView, mCountLikes, mCountViews, mCountDownloads, mTopPlace;
    private  MainViewModel mSkinViewModel;

    private AppCompatImageView mStar1, mStar2, mStar3, mLikeImage, mViewsImage, mDownloadImage;

    private ShimmerFrameLayout mShimmer1, mShimmer2, mShimmer3;

    /**
     * Color for the skin type, darkened by 0.4 in night mode; it tints the app bar, buttons,
     * counters and progress bar.
     */
    private int buttonColor;

    private AnimatedStarsView skinContainer;

    /**
     * Animation mode cycled by the run button: 0 standing, 1 running, 2 running with super run.
     */
    private int mModeRun = 0;
    /**
     * True while the spin runnable counts as scheduled; each start path checks it first, because
     * posting the runnable twice would start two chains and double the spin speed.
     */
    private boolean checkRotate;

    /**
     * True when the title shows the skin number instead of the author name.
     */
    private boolean checkClickOnTitle;

    /**
     * mId comes from the "pos" argument and keys likes, reports and view model requests;
     * mPosAdapter is only handed back through setUpdateItem on close.
     */
    private int mId, mType, mPosAdapter;
    private String mHash, mDesc, mName;

    private Bitmap mMainBitmap, mAvatarBitmap;

    private ContentLoadingProgressBar progressBar;

    /**
     * Starts at -1 and is kept across recreation under the "ads" key.
     */
    private int mCurrentAds = -1;

    private TextView mTitle;

    private SkinGLSurfaceView mGLSurfaceView;

    /**
     * Packs the ids into fragment arguments; onCreate reads them back by the same keys.
     */
    public static PreviewSkin newInstance(int pos, int posItem, int type) {
        PreviewSkin previewSkin = new PreviewSkin();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        args.putInt("posItem", posItem);
        args.putInt("type", type);
        previewSkin.setArguments(args);
        return previewSkin;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Stretches the dialog window to full screen; onStart sets it again before the dialog is
        // shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A back press or outside tap takes the same path as the close button: publish the adapter
        // position and type through the shared view model, then clear its loaded data.
        mSkinViewModel.setUpdateItem(new Pair<>(mPosAdapter, mType));
        mSkinViewModel.clearData();
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created so that the title-less preview style applies to
        // it.
        setStyle(STYLE_NO_TITLE, R.style.PreviewSkinStyle);
        // getArguments() is assumed non-null, so the fragment must be created through newInstance.
        mId = getArguments().getInt("pos");
        mPosAdapter = getArguments().getInt("posItem");
        mType = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_skin, container, false);

        // Restores what onSaveInstanceState wrote; the author name is not saved, so after
        // recreation the title falls back to the skin number until data arrives again.
        if (savedInstanceState != null) {
            checkRotate = savedInstanceState.getBoolean("pause");
            X = savedInstanceState.getFloat("degressX");
            Y = savedInstanceState.getFloat("degressY");
            Z = savedInstanceState.getFloat("degressZ");
            mModeRun = savedInstanceState.getInt("run");
            mModeRotate = savedInstanceState.getBoolean("rotate");
            isRenderHidden = savedInstanceState.getBoolean("mode");
            mCurrentAds = savedInstanceState.getInt("ads");
            checkClickOnTitle = savedInstanceState.getBoolean("click");
        }

        mReport = view.findViewById(R.id.report_skin_button);
        mNativeLayout = view.findViewById(R.id.container_for_native_ads);
        mClose = view.findViewById(R.id.close_preview_skin);
        mRun = view.findViewById(R.id.preview_button_run);
        mRotate = view.findViewById(R.id.preview_button_rotate);
        mShimmer1 = view.findViewById(R.id.preview_skin_shimmer_1);
        mShimmer2 = view.findViewById(R.id.preview_skin_shimmer_2);
        mShimmer3 = view.findViewById(R.id.preview_skin_shimmer_3);
        progressBar = view.findViewById(R.id.progressBar);
        mGLSurfaceView = view.findViewById(R.id.skinRender);
        mTitle = view.findViewById(R.id.title_preview_name);
        mEdit = view.findViewById(R.id.edit_skin_info);

        mLike = view.findViewById(R.id.preview_set_like);
        adView = view.findViewById(R.id.template_view_native);

        mDownload = view.findViewById(R.id.preview_button_download);

        mDescTextView = view.findViewById(R.id.card_skins_comment_text);
        mDescTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mDescTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Copies the description only when it has more than one character; returning false leaves
        // the long press unconsumed.
        mDescTextView.setOnLongClickListener(v -> {
            if (mDescTextView.getText().length() > 1) setClipboard(((AppCompatTextView) v).getText());
            return false;
        });

        // Only type 2 gets a report button; a skin already recorded as reported in local
        // preferences shows a toast instead of the dialog.
        if (mType == 2) {
            mReport.setOnClickListener(v -> {
                if (PreferencesManager.getInstance().getAlreadyReport(mId, 0))
                    Toast.makeText(getContext(), R.string.already_report, Toast.LENGTH_SHORT).show();
                else {
                    // The tag lookup stops repeated taps from stacking a second report dialog; the
                    // edit, zoom and install dialogs use the same guard.
                    if (getChildFragmentManager().findFragmentByTag("report_skin") == null) {
                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        fragmentTransaction.add(ReportDialog.newInstance(mId, mType), "report_skin");
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            });
        } else {
            mReport.setVisibility(View.GONE);
        }


        // In night mode the type color is darkened by a factor of 0.4 before it is used everywhere
        // below.
        if (PreferencesManager.getInstance().getCurrentNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            buttonColor = ColorUtils.darken(TypesManager.getInstance().getColorByType(mType), 0.4);
        } else {
            buttonColor = TypesManager.getInstance().getColorByType(mType);
        }

        view.findViewById(R.id.appbar_preview).setBackgroundColor(buttonColor);

        ViewCompat.setBackgroundTintList(mDownload, ColorStateList.valueOf(buttonColor));

        adView.setColor(buttonColor);

        mZoom = view.findViewById(R.id.preview_zoom);

        mStar1 = view.findViewById(R.id.content_top_image);
        mStar2 = view.findViewById(R.id.content_top_star_1);
        mStar3 = view.findViewById(R.id.content_top_star_2);

        mTopPlace = view.findViewById(R.id.content_top_skin);


        mLikeImage = view.findViewById(R.id.count_image_likes_card_item);
        mViewsImage = view.findViewById(R.id.count_image_views_card_item);
        mDownloadImage = view.findViewById(R.id.count_image_downloads_card_item);

        mCountLikes = view.findViewById(R.id.count_likes_card_item);
        mCountViews = view.findViewById(R.id.count_views_card_item);
        mCountDownloads = view.findViewById(R.id.count_download_card_item);

        // The heart icon reflects the like stored locally for this id and type.
        if (PreferencesManager.getInstance().checkLike(mId, mType)) {
            mLike.setImageResource(R.drawable.ic_favorite_white_24dp);
        } else {
            mLike.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }

        // Only the data observer sets mName, so on first creation this falls through to the skin
        // number.
        if (mName != null) {
            if (checkClickOnTitle) mTitle.setText(getString(R.string.skin_number) + " " + String.valueOf(mId));
            else mTitle.setText(mName);
        } else {
            mTitle.setText(getString(R.string.skin_number) + " " + String.valueOf(mId));
        }

        // Taps swap between the author name and the skin number, and do nothing until a name is
        // known; for example, with the name shown and the flag false, a tap shows the number and
        // sets the flag true.
        mTitle.setOnClickListener(v -> {
            if (mName != null) {
                if (checkClickOnTitle) {
                    mTitle.setText(mName);
                } else {
                    mTitle.setText(getString(R.string.skin_number) + " " + String.valueOf(mId));
                }
                checkClickOnTitle = !checkClickOnTitle;
            }
        });

        // The renderer is built from the nullchar raw resource; the downloaded bitmap reaches it
        // later through updateTextureExtras.
        mRenderer = new MinecraftSkinRenderer(getContext(), R.raw.nullchar);
        mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0); // Настраиваем формат пикселей
        // Переключаем формат отображения поверхности
        mGLSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888); // прозрачный цвет
        // Placing the surface above the window, together with the alpha channel requested above,
        // lets the transparent pixels of the render show what lies behind it.
        mGLSurfaceView.setZOrderOnTop(true);
        mGLSurfaceView.setRenderer(mRenderer, getResources().getDisplayMetrics().density);
        // Continuous mode redraws every frame, so rotation and run changes made from the UI thread
        // appear without extra render requests.
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        mGLSurfaceView.requestRender();

        // Keeps the GL view hidden after recreation if the full-size preview was open.
        if (isRenderHidden) mGLSurfaceView.setVisibility(View.INVISIBLE);

        skinContainer = view.findViewById(R.id.gravFull);

        clicks();

        setTheme();

        // Scoped to the activity, so the same MainViewModel instance is shared with that
        // activity's other fragments; the id and type are passed to initMain and getDataMain
        // before the observers subscribe.
        mSkinViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        mSkinViewModel.initMain(String.valueOf(mId), mType);
        mSkinViewModel.getDataMain(mId, mType);

        // A null value schedules getDataAgain, which re-requests after 4 s; each further null
        // delivery schedules another attempt while the fragment stays added.
        mSkinViewModel.getData().observe(this, skinsInfoData -> {
            if (skinsInfoData == null) {
                //загрузить повторно
                getDataAgain();
            } else {
                Log.e("check", "data");
                // Once real values arrive, each shimmer is stopped and its background and shimmer
                // are dropped so that the placeholder look is gone.
                mShimmer1.stopShimmer();
                mShimmer1.setBackground(null);
                mShimmer1.setShimmer(null);

                mShimmer2.stopShimmer();
                mShimmer2.setBackground(null);
                mShimmer2.setShimmer(null);

                mShimmer3.stopShimmer();
                mShimmer3.setBackground(null);
                mShimmer3.setShimmer(null);

                mCountLikes.setVisibility(View.VISIBLE);
                mCountLikes.setText(MyConfig.format(Integer.valueOf(skinsInfoData.likes)));

                mCountDownloads.setVisibility(View.VISIBLE);
                mCountDownloads.setText(MyConfig.format(Integer.valueOf(skinsInfoData.downloads)));

                mCountViews.setVisibility(View.VISIBLE);
                mCountViews.setText(MyConfig.format(Integer.valueOf(skinsInfoData.views)));

                mDescTextView.setText(skinsInfoData.comment);

                mDownloadImage.setVisibility(View.VISIBLE);
                mViewsImage.setVisibility(View.VISIBLE);
                mLikeImage.setVisibility(View.VISIBLE);

                mHash = skinsInfoData.hash;
                mDesc = skinsInfoData.comment;

                // The author becomes mName even when it reads "unknown" in any letter case, but
                // then the title keeps the skin number.
                if (skinsInfoData.author != null) {
                    mName = skinsInfoData.author;
                    if (!skinsInfoData.author.toLowerCase().equals("unknown"))
                        mTitle.setText(skinsInfoData.author);
                }

                // The edit button is revealed only for skins whose hash local preferences mark as
                // the user's own.
                if (PreferencesManager.getInstance().isSkinYour(skinsInfoData.hash)) {
                    mEdit.setVisibility(View.VISIBLE);
                }
            }
        });

        // A null bitmap schedules downloadAgain, which calls initReconnect after 4 s.
        mSkinViewModel.getMainBitmap().observe(this, bitmap -> {
            if (bitmap == null) {
                Log.e("Reconnect", "yes");
                downloadAgain();
            } else {
                mMainBitmap = bitmap;
                progressBar.setVisibility(View.INVISIBLE);
                Log.e("Load Bitmap", "Source");
                // Uploads the texture, then reapplies the angles restored from saved state.
                mRenderer.updateTextureExtras(bitmap);
                mRenderer.setYRotate(Y);
                mRenderer.setXRotate(X);
                mRenderer.setZRotate(Z);

                // Starts the auto spin once a texture exists, unless manual mode, an already
                // scheduled spin or the hidden render rules it out; setting checkRotate first
                // keeps disableTouch, reached through toggleRotate, from posting a second copy.
                if (!mModeRotate && !checkRotate && !isRenderHidden) {
                    checkRotate = true;
                    handlerCountTime.post(runnableCountTime);
                }

                // Pushes the current modes to the renderer; in auto mode disableTouch then zeroes
                // X and Z, so restored X and Z survive only in manual mode (for example, X 15 and
                // Y 90 become X 0 and Y 90).
                toggleRotate();
                toggleRun();
            }
        });

        // Only a non-null avatar is kept; the download button passes whatever is stored, which may
        // still be null.
        mSkinViewModel.getAvatarBitmap().observe(this, bitmap -> {
            if (bitmap != null) {
                mAvatarBitmap = bitmap;
            }
        });

        // Rechecks that mHash is loaded and owned by the user before opening the editor with the
        // current name, description and type.
        mEdit.setOnClickListener((v) -> {
            if (getChildFragmentManager().findFragmentByTag("edit_info") == null) {
                if (mHash != null  && PreferencesManager.getInstance().isSkinYour(mHash)) {
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.add(EditInfoSkin.newInstance(mId, mName, mDesc, mType), "edit_info");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        });

        // The ad container is made visible only once an ad arrives.
        mSkinViewModel.getNativeAd().observe(this, nativeAd -> {
            if (nativeAd != null) {
                mNativeLayout.setVisibility(View.VISIBLE);
                adView.setNativeAd(nativeAd);
            }
        });

        // When the receiver's LiveData reports true, the download counter is increased and the
        // flag is reset so that the same signal is not counted twice.
        ApplicationSelectorReceiver.updateDownloadCount().observe(this, v -> {
            if (v != null && v) {
                mSkinViewModel.increaseDownloads();
                ApplicationSelectorReceiver.resetDownloadCount();
            }
        });

        return view;
    }

    private void clicks() {
        // Swallows every touch by default so that the model can't be dragged during the auto spin;
        // enabledTouch swaps in a listener that lets touches through.
        mGLSurfaceView.setOnTouchListener((v, event) -> true);

        mZoom.setOnClickListener(v -> {
            if (mMainBitmap == null) {
                Toast.makeText(getContext(), R.string.error_action_upload_skin, Toast.LENGTH_SHORT).show();
                return;
            }

            if (getChildFragmentManager().findFragmentByTag("full_zoom") == null) {
                // Shrinks the GL view from full size to a tenth on both axes over 250 ms before
                // the full-size preview opens.
                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .1f);
                PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, .1f);

                checkRotate = false;
                // isRenderHidden true means the GL view is hidden while the full-size preview is shown.
                // Spin and start paths stay off until onInvisibleEnd clears it.
                isRenderHidden = true;

                // In auto mode the spin stops while the preview is open; manual mode has no spin
                // to stop.
                if (!mModeRotate) handlerCountTime.removeCallbacks(runnableCountTime);

                ObjectAnimator obj = ObjectAnimator.ofPropertyValuesHolder(mGLSurfaceView, pvhX, pvhY);

                obj.setDuration(250);

                obj.addListener(new Animator.AnimatorListener() {
                    FragmentTransaction fragmentTransaction;
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The transaction is prepared when the shrink starts but committed only in
                        // onAnimationEnd, after the GL view is hidden and its scale reset to 1 so
                        // that it comes back at full size.
                        fragmentTransaction = getChildFragmentManager().beginTransaction();

                        fragmentTransaction.add(FullSkinFragment.newInstance(mMainBitmap
                                , !SkinRender.isSteveSkin(mMainBitmap), true
                        ), "full_zoom");
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mGLSurfaceView.setVisibility(View.INVISIBLE);

                        mGLSurfaceView.setScaleX(1);
                        mGLSurfaceView.setScaleY(1);

                        AdShowManager.showAds(AdShowManager.STATUS.IMMEDIATELY);

                        fragmentTransaction.commitAllowingStateLoss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // Not implemented
                    }
                });
                obj.start();

            }
        });

        // Removing a like only updates local preferences, while adding one also calls setLikes on
        // the view model and plays the zoom animation with the filled icon; the tint is reapplied
        // in both branches.
        mLike.setOnClickListener(v -> {
            if (mMainBitmap == null) {
                Toast.makeText(getContext(), R.string.error_action_upload_skin, Toast.LENGTH_SHORT).show();
                return;
            }

            if (PreferencesManager.getInstance().checkLike(mId, mType)) {
                PreferencesManager.getInstance().setDislike(mId, mType);
                mLike.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                changeColor(mLike, buttonColor);
            } else {
                mSkinViewModel.setLikes(mId, mType);
                PreferencesManager.getInstance().setLike(mId, mType);
                AnimUtils.AnimZooming(mLike, R.drawable.ic_favorite_white_24dp);
                changeColor(mLike, buttonColor);
            }
        });

        // Each tap advances the run mode, and toggleRun wraps 3 to 0, so taps cycle through 0, 1,
        // 2, 0.
        mRun.setOnClickListener(v -> {
            if (mMainBitmap == null) return;

            mModeRun++;
            toggleRun();
        });

        // Flips between the auto spin and manual touch rotation.
        mRotate.setOnClickListener(v -> {
            if (mMainBitmap == null) return;

            mModeRotate = !mModeRotate;
            toggleRotate();
        });


        // Repeats the bookkeeping of onCancel, because dismissing does not trigger onCancel.
        mClose.setOnClickListener(v -> {
            mSkinViewModel.setUpdateItem(new Pair<>(mPosAdapter, mType));
            mSkinViewModel.clearData();
            dismissAllowingStateLoss();
        });

        mDownload.setOnClickListener(v -> {
            if (mMainBitmap == null) {
                Toast.makeText(getContext(), R.string.error_action_upload_skin, Toast.LENGTH_SHORT).show();
                return;
            }

            // When no author is known, the install dialog gets the skin number as its name.
            if (getChildFragmentManager().findFragmentByTag("install_fragment") == null) {

                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

                if (mName != null) {
                    fragmentTransaction.add(InstallFragment.newInstance(mMainBitmap, mAvatarBitmap, mId, mName,  mType), "install_fragment");
                } else {
                    fragmentTransaction.add(InstallFragment.newInstance(mMainBitmap, mAvatarBitmap, mId, String.valueOf(mId),  mType), "install_fragment");
                }

                fragmentTransaction.commitAllowingStateLoss();

                AdShowManager.showAds(AdShowManager.STATUS.IMMEDIATELY);
            }
        });
    }

    /**
     * Manual mode enables touch and stops the spin; auto mode disables touch and starts the spin.
     */
    private void toggleRotate() {
        if (mModeRotate) enabledTouch();
        else disableTouch();
    }

    private void toggleRun() {
        // Wraps the counter into 0..2 before applying it, which also covers a value restored from
        // saved state.
        if (mModeRun >= 3) mModeRun = 0;

        switch (mModeRun) {
            case 0:
                mRenderer.mCharacter.setRunning(false);
                mRenderer.setSuperRun(false);
                break;
            case 1:
                mRenderer.mCharacter.setRunning(true);
                mRenderer.setSuperRun(false);
                break;
            case 2:
                mRenderer.mCharacter.setRunning(true);
                mRenderer.setSuperRun(true);
                break;
        }
    }

    /**
     * SRC_ATOP tints only the opaque pixels of the icon, so its shape is kept.
     */
    private void changeColor(AppCompatImageButton imageButton, int color) {
        imageButton.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }


    private void changeColor(AppCompatImageView imageButton, int color) {
        imageButton.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Colors the outlined buttons, icons, counters and progress bar, and builds one shimmer that
     * all three placeholders share.
     */
    private void setTheme() {
        ColorStateList colorStateList = ColorStateList.valueOf(buttonColor);

        changeColor(mLike, buttonColor);

        mRun.setStrokeColor(colorStateList);
        mRun.setTextColor(buttonColor);
        mRun.setRippleColor(colorStateList);
        mRun.getIcon().setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);

        int color = resolveColor(R.attr.colorBackgroundGravView);
        int colorCard = resolveColor(R.attr.colorBackgroundCardSkin);
        int mBaseColor = color;

        // Outside night mode the shimmer base is a fixed light grey instead of the theme's
        // background color.
        if (PreferencesManager.getInstance().getCurrentNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            mBaseColor =  Color.parseColor("#D1D1D1");
        }

        Shimmer shimmer = new Shimmer.ColorHighlightBuilder()
                .setHighlightColor(colorCard)
                .setBaseColor(mBaseColor)
                .build();

        mShimmer1.setShimmer(shimmer);
        mShimmer2.setShimmer(shimmer);
        mShimmer3.setShimmer(shimmer);

        mRotate.setStrokeColor(colorStateList);
        mRotate.setTextColor(buttonColor);
        mRotate.setRippleColor(colorStateList);
        mRotate.getIcon().setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);

        changeColor(mLikeImage, buttonColor);
        changeColor(mViewsImage, buttonColor);
        changeColor(mDownloadImage, buttonColor);
        changeColor(mZoom, buttonColor);

        mCountLikes.setTextColor(buttonColor);
        mCountViews.setTextColor(buttonColor);
        mCountDownloads.setTextColor(buttonColor);

        // SRC_IN replaces the spinner's colors with buttonColor but keeps its alpha.
        progressBar.getIndeterminateDrawable().setColorFilter(buttonColor, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onStart() {
        // DialogFragment.onStart shows the dialog, so the window size is set again just before
        // that.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        super.onStart();

        // Restarts, after 100 ms, a spin that onStop removed, but only once a texture exists;
        // before that the bitmap observer starts it.
        if (!mModeRotate && !checkRotate && !isRenderHidden && mMainBitmap != null) {
            checkRotate = true;
            handlerCountTime.postDelayed(runnableCountTime, 100);
        }

        skinContainer.onStart();
    }

    @Override
    public void onStop() {
        skinContainer.onStop();

        // Only the auto spin needs stopping; clearing checkRotate lets onStart post it again.
        if (!mModeRotate) {
            checkRotate = false;
            handlerCountTime.removeCallbacks(runnableCountTime);
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The angles are read from the renderer, so angles set by touch are kept too; the keys
        // match the reads in onCreateView.
        super.onSaveInstanceState(outState);
        outState.putFloat("degressX", mRenderer.getXRotation());
        outState.putFloat("degressY", mRenderer.getYRotation());
        outState.putFloat("degressZ", mRenderer.getZRotation());
        outState.putInt("run", mModeRun);
        outState.putBoolean("rotate", mModeRotate);
        outState.putBoolean("mode", isRenderHidden);
        outState.putInt("ads", mCurrentAds);
        outState.putBoolean("pause", checkRotate);
        outState.putBoolean("click", checkClickOnTitle);
    }

    @Override
    public void onDetach() {
        // Removes pending spin steps at detach; the runnable also checks isAdded before reposting.
        handlerCountTime.removeCallbacks(runnableCountTime);
        super.onDetach();
    }

    /**
     * Bound to the main looper, so spin steps run on the UI thread alongside click handling.
     */
    private Handler handlerCountTime = new Handler(Looper.getMainLooper());
    private Runnable runnableCountTime = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                // Advances 0.5 degrees per step with at least 9 ms between steps, so a full turn
                // takes at least 720 steps, about 6.5 s; from the initial -30, the 780th step
                // lands exactly on 360 and wraps to 0, since halves are exact in float.
                Y += 0.5f;
                if (Y == 360f) Y = 0;
                mRenderer.setYRotate(Y);

                // Reposts only while added, so a detached fragment ends the chain.
                handlerCountTime.postDelayed(runnableCountTime, 9);
            }
        }
    };

    /**
     * Leaves manual mode by keeping the current yaw and resetting the X and Z tilt, then starts
     * the spin unless the render is hidden or a spin is already scheduled.
     */
    private void disableTouch() {
        Y = mRenderer.getYRotation();

        mRenderer.setXRotate(0f);
        mRenderer.setYRotate(Y);
        mRenderer.setZRotate(0f);

        if (!isRenderHidden && !checkRotate) {
            handlerCountTime.post(runnableCountTime);
        }

        checkRotate = true;
        // The rotate button shows pause while the auto spin runs and play in manual mode.
        mRotate.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_pause_black_24dp));
        mRotate.getIcon().setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);


        mGLSurfaceView.setOnTouchListener((v, event) -> true);
    }

    /**
     * Enters manual mode: stops the spin, and the new listener returns false so the GL view
     * handles touches itself.
     */
    private void enabledTouch() {

        checkRotate = false;
        handlerCountTime.removeCallbacks(runnableCountTime);
        mRotate.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_play_arrow_black_24dp));
        mRotate.getIcon().setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);

        mGLSurfaceView.setOnTouchListener((v, event) -> false);
    }

    /**
     * Reverses the zoom's hiding: shows the GL view again and, in auto mode, posts the spin
     * without checking checkRotate.
     */
    public void onInvisibleEnd() {

        mGLSurfaceView.setVisibility(View.VISIBLE);
        isRenderHidden = false;

        if (!mModeRotate) {
            checkRotate = true;
            handlerCountTime.post(runnableCountTime);
        }
    }


    private void getDataAgain() {
        // Waits 4 s on a new main-thread handler, then re-requests only if the fragment is still
        // added.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (isAdded() && mSkinViewModel != null)
                        mSkinViewModel.getDataReconnect(mId, mType);
                }, 4_000
        );
    }

    private void downloadAgain() {
        // Same 4 s delayed retry for the texture, through initReconnect.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (isAdded() && mSkinViewModel != null) mSkinViewModel.initReconnect(String.valueOf(mId), mType);
                }, 4_000
        );
    }

    /**
     * Resolves a theme attribute, following references, and returns its raw data, which holds the
     * color value for color attributes.
     */
    private int resolveColor(final int resId) {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(resId, typedValue, true);
        return typedValue.data;
    }

    /**
     * Divides by the system display density and truncates: 100 px at density 2.75 gives 36 dp.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Multiplies by the system density and truncates: 10 dp at density 2.75 is 27.5, giving 27 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Puts the text on the clipboard, vibrates and shows the same label as a toast; nothing
     * happens if the clipboard service is unavailable.
     */
    private void setClipboard(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.copied_desc_card_skin), text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            MakeVibration.make(getContext());
            Toast.makeText(getActivity(), getString(R.string.copied_desc_card_skin), Toast.LENGTH_SHORT).show();
        }
    }

}
