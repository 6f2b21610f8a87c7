/*
 * Binds the card_skin_install layout, whose root is a LinearLayout, to twenty-one typed public
 * fields: cards, images, texts, ad containers, a close button, a progress bar and a Shimmer
 * layout. Unlike the ad bindings, inflate creates a standalone view tree. The one-argument form
 * inflates with no parent; the three-argument form inflates against the given parent and attaches
 * only if asked. Both paths end in bind, which resolves every required id below the root in a
 * fixed order, throws naming the first missing one, and only then casts the root to LinearLayout.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class CardSkinInstallBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that class; getRoot returns it without
     * a further cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayoutCompat cardSkinContainerAd;

    @NonNull
    public final LinearLayoutCompat cardSkinContainerAdInstall;

    @NonNull
    public final LinearLayoutCompat cardSkinContainerAdWorkshop;

    @NonNull
    public final ImageView cardSkinEditImage;

    @NonNull
    public final ImageView cardSkinInstallImage;

    @NonNull
    public final TextView cardSkinInstallText;

    @NonNull
    public final TextView cardSkinWatchAdDownload;

    @NonNull
    public final TextView cardSkinWatchAdInstall;

    @NonNull
    public final TextView cardSkinWatchAdWorkshop;

    @NonNull
    public final ImageView cardSkinWorkshopImage;

    @NonNull
    public final TextView cardSkinWorkshopText;

    @NonNull
    public final AppCompatImageButton closeSkinInstall;

    @NonNull
    public final CardView downloadCard;

    @NonNull
    public final CardView editCard;

    @NonNull
    public final CardView installCard;

    @NonNull
    public final CardView nativeAdContainer;

    @NonNull
    public final ContentLoadingProgressBar progressBarIcon;

    @NonNull
    public final ShimmerFrameLayout shimmerInstallCard;

    @NonNull
    public final ImageView skinPreviewDownload;

    @NonNull
    public final TextView textviewNameOfGame;

    @NonNull
    public final CardView workshopCard;

    /**
     * Private, so bind is the only way to build a binding, and each field has been checked
     * non-null before it is stored.
     */
    private CardSkinInstallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat cardSkinContainerAd, @NonNull LinearLayoutCompat cardSkinContainerAdInstall, @NonNull LinearLayoutCompat cardSkinContainerAdWorkshop, @NonNull ImageView cardSkinEditImage, @NonNull ImageView cardSkinInstallImage, @NonNull TextView cardSkinInstallText, @NonNull TextView cardSkinWatchAdDownload, @NonNull TextView cardSkinWatchAdInstall, @NonNull TextView cardSkinWatchAdWorkshop, @NonNull ImageView cardSkinWorkshopImage, @NonNull TextView cardSkinWorkshopText, @NonNull AppCompatImageButton closeSkinInstall, @NonNull CardView downloadCard, @NonNull CardView editCard, @NonNull CardView installCard, @NonNull CardView nativeAdContainer, @NonNull ContentLoadingProgressBar progressBarIcon, @NonNull ShimmerFrameLayout shimmerInstallCard, @NonNull ImageView skinPreviewDownload, @NonNull TextView textviewNameOfGame, @NonNull CardView workshopCard) {
        this.rootView = rootView;
        this.cardSkinContainerAd = cardSkinContainerAd;
        this.cardSkinContainerAdInstall = cardSkinContainerAdInstall;
        this.cardSkinContainerAdWorkshop = cardSkinContainerAdWorkshop;
        this.cardSkinEditImage = cardSkinEditImage;
        this.cardSkinInstallImage = cardSkinInstallImage;
        this.cardSkinInstallText = cardSkinInstallText;
        this.cardSkinWatchAdDownload = cardSkinWatchAdDownload;
        this.cardSkinWatchAdInstall = cardSkinWatchAdInstall;
        this.cardSkinWatchAdWorkshop = cardSkinWatchAdWorkshop;
        this.cardSkinWorkshopImage = cardSkinWorkshopImage;
        this.cardSkinWorkshopText = cardSkinWorkshopText;
        this.closeSkinInstall = closeSkinInstall;
        this.downloadCard = downloadCard;
        this.editCard = editCard;
        this.installCard = installCard;
        this.nativeAdContainer = nativeAdContainer;
        this.progressBarIcon = progressBarIcon;
        this.shimmerInstallCard = shimmerInstallCard;
        this.skinPreviewDownload = skinPreviewDownload;
        this.textviewNameOfGame = textviewNameOfGame;
        this.workshopCard = workshopCard;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on
     * the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_ attributes on the layout's root are not turned into layout
     * params, and nothing is attached. The caller must add the returned root somewhere itself.
     */
    @NonNull
    public static CardSkinInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardSkinInstallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent, when present, only supplies layout params
        // for the root. Attaching is done separately below, which lets this method return the
        // inflated root rather than parent, as inflate with true would.
        View root = inflater.inflate(R.layout.card_skin_install, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView, so
        // callers that attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the inflated root, not parent, so the lookups cover only this layout's views
        // even when parent has other children.
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry these ids, such as a root inflated elsewhere from
     * the same layout; it does not inflate anything itself.
     */
    @NonNull
    public static CardSkinInstallBinding bind(@NonNull View rootView) {
        // Holds the id under test so that the code after the labeled block can name it.
        int id;
        // Each of the twenty-one ids is looked up in the order written, and the first null breaks
        // out, skipping the rest. For example, with both edit_card and workshop_card absent, only
        // edit_card is reported. findChildViewById searches rootView's descendants, so a view with
        // one of these ids set on rootView itself is not found.
        missingId: {
            id = R.id.card_skin_container_ad;
            // findChildViewById is generic, so its result is cast to the declared type at each
            // assignment. A view with this id of an unrelated class raises ClassCastException here
            // rather than breaking out.
            LinearLayoutCompat cardSkinContainerAd = ViewBindings.findChildViewById(rootView, id);
            if (cardSkinContainerAd == null) {
                break missingId;
            }

            id = R.id.card_skin_container_ad_install;
            LinearLayoutCompat cardSkinContainerAdInstall = ViewBindings.findChildViewById(rootView, id);
            if (cardSkinContainerAdInstall == null) {
                break missingId;
            }

            id = R.id.card_skin_container_ad_workshop;
            LinearLayoutCompat cardSkinContainerAdWorkshop = ViewBindings.findChildViewById(rootView, id);
            if (cardSkinContainerAdWorkshop == null) {
                break missingId;
            }

            id = R.id.card_skin_edit_image;
            ImageView cardSkinEditImage = ViewBindings.findChildViewById(rootView, id);
            if (cardSkinEditImage == null) {
                break missingId;
            }

            id = R.id.card_skin_install_image;
            ImageView cardSkinInstallImage = ViewBindings.findChildViewById(rootView, id);
            if (cardSkinInstallImage == null) {
                break missingId;
            }

            id = R.id.card_skin_install_text;
            TextView cardSkinInstallText = ViewBindings.findChildViewById(rootView, id);
            if (cardSkinInstallText == null) {
                break missingId;
            }

            id = R.id.card_skin_watch_ad_download;
            TextView cardSkinWatchAdDownload = ViewBindings.findChildViewById(rootView, id);
            if (cardSkinWatchAdDownload == null) {
                break missingId;
            }

            id = R.id.card_skin_watch_ad_install;
            TextView cardSkinWatchAdInstall = ViewBindings.findChildViewById(rootView, id);
            if (cardSkinWatchAdInstall == null) {
                break missingId;
            }

            id = R.id.card_skin_watch_ad_workshop;
            TextView cardSkinWatchAdWorkshop = ViewBindings.findChildViewById(rootView, id);
            if (cardSkinWatchAdWorkshop == null) {
                break missingId;
            }

            id = R.id.card_skin_workshop_image;
            ImageView cardSkinWorkshopImage = ViewBindings.findChildViewById(rootView, id);
            if (cardSkinWorkshopImage == null) {
                break missingId;
            }

            id = R.id.card_skin_workshop_text;
            TextView cardSkinWorkshopText = ViewBindings.findChildViewById(rootView, id);
            if (cardSkinWorkshopText == null) {
                break missingId;
            }

            id = R.id.close_skin_install;
            AppCompatImageButton closeSkinInstall = ViewBindings.findChildViewById(rootView, id);
            if (closeSkinInstall == null) {
                break missingId;
            }

            id = R.id.download_card;
            CardView downloadCard = ViewBindings.findChildViewById(rootView, id);
            if (downloadCard == null) {
                break missingId;
            }

            id = R.id.edit_card;
            CardView editCard = ViewBindings.findChildViewById(rootView, id);
            if (editCard == null) {
                break missingId;
            }

            id = R.id.install_card;
            CardView installCard = ViewBindings.findChildViewById(rootView, id);
            if (installCard == null) {
                break missingId;
            }

            id = R.id.native_ad_container;
            CardView nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdContainer == null) {
                break missingId;
            }

            id = R.id.progress_bar_icon;
            ContentLoadingProgressBar progressBarIcon = ViewBindings.findChildViewById(rootView, id);
            if (progressBarIcon == null) {
                break missingId;
            }

            id = R.id.shimmer_install_card;
            ShimmerFrameLayout shimmerInstallCard = ViewBindings.findChildViewById(rootView, id);
            if (shimmerInstallCard == null) {
                break missingId;
            }

            id = R.id.skin_preview_download;
            ImageView skinPreviewDownload = ViewBindings.findChildViewById(rootView, id);
            if (skinPreviewDownload == null) {
                break missingId;
            }

            id = R.id.textview_name_of_game;
            TextView textviewNameOfGame = ViewBindings.findChildViewById(rootView, id);
            if (textviewNameOfGame == null) {
                break missingId;
            }

            id = R.id.workshop_card;
            CardView workshopCard = ViewBindings.findChildViewById(rootView, id);
            if (workshopCard == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all lookups pass, so a layout missing a
            // view reports that id first. A root of another class throws ClassCastException here.
            return new CardSkinInstallBinding((LinearLayout) rootView, cardSkinContainerAd,
                    cardSkinContainerAdInstall, cardSkinContainerAdWorkshop, cardSkinEditImage,
                    cardSkinInstallImage, cardSkinInstallText, cardSkinWatchAdDownload,
                    cardSkinWatchAdInstall, cardSkinWatchAdWorkshop, cardSkinWorkshopImage,
                    cardSkinWorkshopText, closeSkinInstall, downloadCard, editCard, installCard,
                    nativeAdContainer, progressBarIcon, shimmerInstallCard, skinPreviewDownload,
                    textviewNameOfGame, workshopCard);
        }
        // getResourceName maps the recorded id to its package-qualified name, for example one
        // ending in id/close_skin_install. The NullPointerException carries that name, so the
        // absent view can be traced in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
