/*
 * Shows a non-cancelable dialog that lets the user pick a skin image, checks its size, previews it
 * and uploads it with a cleaned-up name and description. The skin type from the arguments picks
 * the tint color, the chosen bitmap goes to UploadViewModel, and the dialog reacts to the LiveData
 * it exposes: source bitmap, preview, hash, model type and upload status. While mLoadEnabled is
 * set, a row of three dots animates in a loop, and the flag also makes the click handlers ignore
 * input. The error text, loading flag and timestamp are saved across recreation, and the timestamp
 * is passed to the view model's init each time the view is built.
 */
package com.norlavik.worldofskins.ui.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.data.managers.PreferencesManager;
import com.norlavik.worldofskins.data.managers.TypesManager;
import com.norlavik.worldofskins.data.viewmodel.MainViewModel;
import com.norlavik.worldofskins.data.viewmodel.UploadViewModel;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender;
import com.norlavik.worldofskins.utils.ColorUtils;
import com.norlavik.worldofskins.utils.NetworkStatusChecker;
import com.norlavik.worldofskins.utils.SHAUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Because onCreate turns off cancelation, the dialog closes only through dismiss, which the close
 * button and a finished upload call.
 */
public class AddNewSkin extends AppCompatDialogFragment {
    private static final String UPLOAD_GENERATE_IMAGES = "UploadSkinJob";
    private LinearLayoutCompat mLayoutLoad;
    private AppCompatImageView mLoad1;
    private AppCompatImageView mLoad2;
    private AppCompatImageView mLoad3;
    /**
     * Busy flag: true from animateLoad until clearLoad. The picker, change-type and upload
     * handlers return early while it is set.
     */
    private boolean mLoadEnabled;
    /**
     * Created only for a fresh dialog and restored from saved state otherwise, so after rotation
     * the view model's init gets the same value as before.
     */
    private String timeStamp;
    private MaterialButton mChangeTypeOfSkin;
    /**
     * Skin type from the arguments; TypesManager maps it to the accent color applied in
     * onCreateView.
     */
    private int mType;
    /**
     * Latest hash delivered by the view model; the upload click does nothing while this is still
     * null.
     */
    private String mSHASkin;
    /**
     * Text of the error currently shown; null when no error is shown. It is saved and restored
     * with the instance state.
     */
    private String currentMessage;
    /**
     * Latest model-type flag from the view model, used for the change-type button label and passed
     * to the full-size preview.
     */
    private boolean mCurrentTypeOfSkin;

    /**
     * The three dot animators form a ring in animateLoad; clearLoad nulls them, which breaks the
     * ring.
     */
    private ObjectAnimator animator1;
    private ObjectAnimator animator2;
    private ObjectAnimator animator3;
    private AppCompatTextView mMessageError;
    private MaterialCardView mPreviewCard;
    private AppCompatImageView mPreview;
    private TextInputEditText mChangeSkinName;
    private TextInputEditText mChangeSkinMessage;
    private MaterialButton mSelectedButton;
    private MaterialButton mUploadButton;
    private AppCompatImageView mSkinImage;
    private UploadViewModel mUploadViewModel;
    private MainViewModel mSkinViewModel;

    /**
     * onCreate reads the type back from the "type" key, so the dialog is meant to be built through
     * this method.
     */
    public static AddNewSkin newInstance(int type) {
        AddNewSkin fragment = new AddNewSkin();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.CardSkinNoAnim);
        mType = getArguments().getInt("type");
        setCancelable(false);
    }

    /**
     * Cleans the texts, builds a unique key, marks the upload as in progress, starts the dots and
     * then asks the view model to upload.
     */
    private void uploadSkin(String title, String desc, String sha) {
        String dec = desc;
        String name = title;

        // Removes apostrophes and whitespace at the very start and end, turns runs of two or more
        // line breaks into one blank line, drops URL-like words and squeezes spaces. For example,
        // "see example.com/x ok" loses " example.com/x" and becomes "see ok", and "  Hi  there"
        // becomes "Hi there".
        if (dec != null)
            dec = dec.replaceAll("(\')|(^\\s+)|(\\s+$)", "")
                    .replaceAll("(\n{2,})|(\r{2,})|((\r\n){2,})", "\n\n")
                    .replaceAll("(^|\\s)((https?://)?[\\w-]+(\\.[\\w-]+)+\\.?(:\\d+)?(/\\S*)?)", "")
                    .replaceAll(" +", " ");

        // Same cleaning as the description, but every newline is removed, so the name ends up on
        // one line.
        if (name != null)
            name = name.replaceAll("(\')|(^\\s+)|(\\s+$)|(\\n)", "")
                    .replaceAll("(^|\\s)((https?://)?[\\w-]+(\\.[\\w-]+)+\\.?(:\\d+)?(/\\S*)?)", "")
                    .replaceAll(" +", " ");

        // An md5 of the hash, a random UUID and the current millis makes each call's key
        // different, while the suffix after "_" is the same for every upload from this device.
        String key = SHAUtils.md5(sha + UUID.randomUUID().toString() + System.currentTimeMillis()) + "_" + getHashedDeviceId();
        mUploadViewModel.makeUploadingStatus();

        animateLoad();
        mUploadViewModel.uploadSkin(name, dec, key, sha, 2);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Restores saved state, gets the view models, tints the controls and then wires the LiveData
     * observers. MainViewModel is scoped to the activity, so it is shared; UploadViewModel is
     * scoped to this fragment.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_new_skins, container, false);

        if (savedInstanceState != null) {
            currentMessage = savedInstanceState.getString("error_message");
            timeStamp = savedInstanceState.getString("timestamp");
            mLoadEnabled = savedInstanceState.getBoolean("load");
        } else
            timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());

        mSkinViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        mUploadViewModel = new ViewModelProvider(this).get(UploadViewModel.class);
        mUploadViewModel.init(timeStamp);

        int color;

        // In night mode the type color is passed through ColorUtils.darken with 0.4; otherwise the
        // type color is used as is.
        if (PreferencesManager.getInstance().getCurrentNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            color = TypesManager.getInstance().getColorByType(mType);
            color = ColorUtils.darken(color, 0.4);
        } else color = TypesManager.getInstance().getColorByType(mType);

        // bindingView must run first, because the click wiring and both style methods use the
        // fields it fills. setStyle() tints the dots with the theme accent, and setStyle(color)
        // then overrides them with the type color.
        bindingView(view);
        bindingClick(view);
        setStyle();
        setStyle(color);

        // If the dialog was recreated while loading, the dot animation starts again.
        if (mLoadEnabled)
            animateLoad();

        if (currentMessage != null) {
            mMessageError.setVisibility(View.VISIBLE);
            mMessageError.setText(currentMessage);
        }

        // A new source bitmap clears any old error and removes the stale preview until
        // getPreviewSkin delivers a new one.
        mUploadViewModel.getSourceSkin().observe(this, bitmap -> {
            if (bitmap != null) {
                clearMessageError();
                mSkinImage.setImageBitmap(bitmap);
                mPreview.setBackground(null);
            }
        });

        mUploadViewModel.getCurrentType().observe(this, aBoolean -> {
            if (aBoolean != null) {
                mCurrentTypeOfSkin = aBoolean;
                mChangeTypeOfSkin.setText(currentTypeName(aBoolean));
            }
        });

        mUploadViewModel.getSHASkin().observe(this, sSha ->
                mSHASkin = sSha);

        mUploadViewModel.getPreviewSkin().observe(this, bitmap -> {
            if (bitmap != null)
                mPreview.setBackground(new BitmapDrawable(getResources(), bitmap));
        });

        // ERROR_ALREADY_UPLOAD and ERROR_PARTS only show a message; READY_TO_UPLOAD stops the
        // dots. DOING_UPLOAD locks the inputs, and FINISH_UPLOAD refreshes the shared count and
        // closes. The last three failure states show a message and unlock the inputs again.
        mUploadViewModel.getSkinStatus().observe(this, skinStatus -> {
            if (skinStatus != null) {
                if (skinStatus == UploadViewModel.SkinStatus.ERROR_ALREADY_UPLOAD) {
                    setMessageError(getString(R.string.already_upload), true);
                } else if (skinStatus == UploadViewModel.SkinStatus.ERROR_PARTS) {
                    setMessageError(getString(R.string.add_community_bad_skin), false);
                } else if (skinStatus == UploadViewModel.SkinStatus.READY_TO_UPLOAD) {
                    clearLoad();
                } else if (skinStatus == UploadViewModel.SkinStatus.DOING_UPLOAD) {
                    mChangeSkinName.setEnabled(false);
                    mChangeSkinMessage.setEnabled(false);
                    // The gray background marks the button as busy; each failure branch below puts
                    // back the theme accent.
                    mUploadButton.setBackgroundColor(Color.GRAY);
                } else if (skinStatus == UploadViewModel.SkinStatus.FINISH_UPLOAD) {
                    Toast.makeText(getContext(), R.string.upload_successfully, Toast.LENGTH_SHORT).show();
                    // Uses the activity-scoped view model, so the refresh reaches screens outside
                    // this dialog.
                    mSkinViewModel.refreshCountHdSkin();
                    dismiss();
                } else if (skinStatus == UploadViewModel.SkinStatus.UPLOAD_TODAY) {
                    setMessageError(getString(R.string.that_skin_was_upload_today), true);
                    mChangeSkinName.setEnabled(true);
                    mChangeSkinMessage.setEnabled(true);
                    mUploadButton.setBackgroundColor(resolveColor(R.attr.colorAccentTheme));
                } else if (skinStatus == UploadViewModel.SkinStatus.SKIN_BANNED) {
                    setMessageError(getString(R.string.skin_banned), true);
                    mChangeSkinName.setEnabled(true);
                    mChangeSkinMessage.setEnabled(true);
                    mUploadButton.setBackgroundColor(resolveColor(R.attr.colorAccentTheme));
                } else if (skinStatus == UploadViewModel.SkinStatus.ERROR_UPLOAD) {
                    setMessageError(getString(R.string.error_upload_skin), true);
                    mChangeSkinName.setEnabled(true);
                    mChangeSkinMessage.setEnabled(true);
                    mUploadButton.setBackgroundColor(resolveColor(R.attr.colorAccentTheme));
                }
            }
        });

        return view;
    }

    /**
     * The keys must match the ones read back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("error_message", currentMessage);
        outState.putBoolean("load", mLoadEnabled);
        outState.putString("timestamp", timeStamp);
    }

    /**
     * Request code 1 matches the chooser started by the select button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();
            InputStream selectUri = null;

            try {
                selectUri = getActivity().getContentResolver().openInputStream(selectedImage);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            Bitmap bitmap = BitmapFactory.decodeStream(selectUri);

            if (bitmap != null) {
                // A 64x64 image is used as is, a 64-wide, 32-high image is first converted by
                // SkinRender.convertSkin, and any other size or an undecodable image shows an
                // error without the shake.
                if (bitmap.getHeight() == 64 && bitmap.getWidth() == 64) {
                    animateLoad();
                    mUploadViewModel.setSourceSkin(bitmap);
                } else if (bitmap.getHeight() == 32 && bitmap.getWidth() == 64) {
                    final Bitmap convert = SkinRender.convertSkin(bitmap);
                    animateLoad();
                    mUploadViewModel.setSourceSkin(convert);
                } else setMessageError(getString(R.string.error_upload_image), false);
            } else setMessageError(getString(R.string.error_upload_image), false);
        }
    }

    /**
     * Looks up each view once per created view; every other helper relies on these fields being
     * set.
     */
    private void bindingView(@NonNull final View view) {
        mMessageError = view.findViewById(R.id.add_community_spam_message);
        mLoad1 = view.findViewById(R.id.add_new_community_load_1);
        mLoad2 = view.findViewById(R.id.add_new_community_load_2);
        mLoad3 = view.findViewById(R.id.add_new_community_load_3);
        mChangeTypeOfSkin = view.findViewById(R.id.add_community_change_type);
        mLayoutLoad = view.findViewById(R.id.add_new_community_container);
        mSkinImage = view.findViewById(R.id.add_new_community_skin_main);
        mPreview = view.findViewById(R.id.add_new_community_skin_preview);
        mSelectedButton = view.findViewById(R.id.add_new_upload_skin);
        mChangeSkinName = view.findViewById(R.id.add_skin_set_name);
        mChangeSkinMessage = view.findViewById(R.id.add_skin_set_desc);
        mUploadButton = view.findViewById(R.id.add_new_community_upload_confirm);
        mPreviewCard = view.findViewById(R.id.add_community_preview_card);
    }

    /**
     * Applies the type color to the buttons, the preview card's stroke, the dots and the
     * change-type button's stroke, text, ripple and icon.
     */
    private void setStyle(int color) {
        ColorStateList colorStateList = ColorStateList.valueOf(color);

        mUploadButton.setBackgroundTintList(colorStateList);
        mSelectedButton.setBackgroundTintList(colorStateList);
        mPreviewCard.setStrokeColor(color);

        mLoad1.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mLoad2.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mLoad3.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        mChangeTypeOfSkin.setStrokeColor(colorStateList);
        mChangeTypeOfSkin.setTextColor(color);
        mChangeTypeOfSkin.setRippleColor(colorStateList);
        mChangeTypeOfSkin.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    private void bindingClick(View view) {
        view.findViewById(R.id.close_add_community).setOnClickListener(v -> dismiss());

        // pick a skin image from the device
        mSelectedButton.setOnClickListener(v -> {
            // A load in progress blocks opening another picker.
            if (mLoadEnabled)
                return;

            // When the view model refuses, the visible error is shaken instead of opening the
            // picker.
            if (!mUploadViewModel.openSkinAllowed()) {
                animErrorMessage();
                return;
            }

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The result arrives in onActivityResult with request code 1.
            startActivityForResult(Intent.createChooser(intent, "Select Skin"), 1);
        });

        // open the full-size skin preview
        view.findViewById(R.id.add_skin_zoom_preview).setOnClickListener(v -> {
            if (mUploadViewModel.getSourceBitmap() != null) {
                // The tag check keeps repeated taps from stacking several preview fragments.
                final Fragment fragment = getChildFragmentManager().findFragmentByTag("full_zoom");
                if (fragment == null) {
                    final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(FullSkinFragment
                            .newInstance(mUploadViewModel.getSourceBitmap(), mCurrentTypeOfSkin, false), "full_zoom");
                    transaction.commitAllowingStateLoss();
                }
            }
        });

        // switch the skin model type
        view.findViewById(R.id.add_community_change_type).setOnClickListener(v -> {
            // This check runs before the busy check, so a refused change shakes the error even
            // while loading.
            if (!mUploadViewModel.changeTypeCheckErrors()) {
                animErrorMessage();
                return;
            }

            if (mLoadEnabled)
                return;

            animateLoad();
            // The old preview is cleared until the view model delivers one for the new type.
            mPreview.setBackground(null);
            mUploadViewModel.changeSkinType(mUploadViewModel.getSourceBitmap(), null);
        });

        // The checks run in this order: without a bitmap the picker button shakes; a reported
        // error shakes the message; an empty or whitespace-only name shakes the name field; a
        // missing hash or a running load ignores the click; no network shows an error; otherwise
        // the upload starts.
        mUploadButton.setOnClickListener(v -> {
            if (mUploadViewModel.getSourceBitmap() == null) {
                final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.error_anim);
                mSelectedButton.startAnimation(animation);
                return;
            }

            Log.e("UpdateViewModel", String.valueOf(mUploadViewModel.getSkinStatus().getValue()));

            if (mUploadViewModel.checkErrors()) {
                animErrorMessage();
                return;
            }

            if (mChangeSkinName.getText().length() == 0) {
                final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.error_anim);
                mChangeSkinName.startAnimation(animation);
                return;
            }

            // Catches names such as "   ", which pass the length check above but match the
            // whitespace-only pattern.
            if (mChangeSkinName.getText().toString().matches("\\s*")) {
                final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.error_anim);
                mChangeSkinName.startAnimation(animation);
                return;
            }

            if (mSHASkin == null)
                return;

            if (mLoadEnabled)
                return;

            if (!NetworkStatusChecker.isNetworkAvailable(getContext()))
                setMessageError(getString(R.string.no_internet), true);
            else uploadSkin(mChangeSkinName.getText().toString(), mChangeSkinMessage.getText().toString(), mSHASkin);
        });
    }

    /**
     * Tints the dots with the theme's accent color.
     */
    private void setStyle() {
        int currentColor = resolveColor(R.attr.colorAccentTheme);
        mLoad1.getBackground().setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
        mLoad2.getBackground().setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
        mLoad3.getBackground().setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Stores the text so it survives rotation and always stops the dots; the anim flag decides
     * only whether the message also shakes.
     */
    private void setMessageError(String message, boolean anim) {
        currentMessage = message;
        mMessageError.setVisibility(View.VISIBLE);
        mMessageError.setText(currentMessage);

        if (anim)
            animErrorMessage();
        clearLoad();
    }

    /**
     * The shake runs only while the message is visible, so with no error shown the calls that ask
     * for it have no visible effect.
     */
    private void animErrorMessage() {
        if (mMessageError.getVisibility() == View.VISIBLE) {
            final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.error_anim);
            mMessageError.startAnimation(animation);
        }
    }

    private void clearMessageError() {
        currentMessage = null;
        mMessageError.setVisibility(View.GONE);
    }

    /**
     * A dot that is already running still finishes, but its end listener finds the next animator
     * null and the loop stops; the container is hidden right away.
     */
    private void clearLoad() {
        animator1 = null;
        animator2 = null;
        animator3 = null;
        mLayoutLoad.setVisibility(View.GONE);
        mLoadEnabled = false;
    }

    /**
     * Each dot scales from 1.5 to 1 over 200 ms, and the end of one starts the next: dot 1 to 2, 2
     * to 3, 3 back to 1. One full round takes 600 ms and repeats until clearLoad nulls the fields.
     */
    private void animateLoad() {
        mLoadEnabled = true;

        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1f);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1f);

        // The same two holders are shared by all three animators, so every dot gets the same scale
        // curve on X and Y.
        animator1 = ObjectAnimator.ofPropertyValuesHolder(mLoad1, holder2, holder1);
        animator2 = ObjectAnimator.ofPropertyValuesHolder(mLoad2, holder2, holder1);
        animator3 = ObjectAnimator.ofPropertyValuesHolder(mLoad3, holder2, holder1);

        mLayoutLoad.setVisibility(View.VISIBLE);

        animator1.setDuration(200);
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator2 != null)
                    animator2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator2.setDuration(200);
        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator3 != null)
                    animator3.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator3.setDuration(200);
        animator3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator1 != null)
                    animator1.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Only the first dot is started; the listeners start the rest.
        if (animator1 != null)
            animator1.start();
    }

    /**
     * Resolves a theme attribute against the activity's theme and returns its data field, which
     * holds the color value for color attributes.
     */
    private int resolveColor(int id) {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(id, typedValue, true);
        return typedValue.data;
    }

    /**
     * Returns an md5 of Settings.Secure.ANDROID_ID, which uploadSkin appends to the key.
     */
    protected String getHashedDeviceId() {
        final ContentResolver cr = getContext().getContentResolver();
        String deviceId = null;
        if (cr != null)
            deviceId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        return SHAUtils.md5(deviceId);
    }

    /**
     * Text for the change-type button: true gives "TO STEVE" and false gives "TO ALEX".
     */
    private String currentTypeName(boolean type) {
        return type ? "TO STEVE" : "TO ALEX";
    }
}
