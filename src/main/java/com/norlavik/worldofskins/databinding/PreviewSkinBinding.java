/*
 * Binds the views of the preview_skin layout to typed final fields, so callers reach each view
 * without repeated id lookups. Callers either call inflate, which inflates R.layout.preview_skin
 * and hands the result to bind, or call bind on a view tree they already have. bind finds each
 * view by id under the root and throws a NullPointerException naming the first absent view it
 * requires. Otherwise it passes every reference to the private constructor. The root must be a
 * LinearLayoutCompat, and it serves both as getRoot() and as previewConstraint.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinGLSurfaceView;
import com.norlavik.worldofskins.ui.views.notifyanim.FireworkLayout;
import com.norlavik.worldofskins.ui.views.stars.AnimatedStarsView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class PreviewSkinBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayoutCompat in bind; getRoot returns it, and previewConstraint
   * holds the same object.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Every public field is final and assigned once by the constructor from the lookup of the
   * matching id in bind, and bind returns no binding unless all of its checked lookups found a
   * view.
   */
  @NonNull
  public final RelativeLayout appbarPreview;

  @NonNull
  public final ScrollView cardSkinScrollMessage;

  @NonNull
  public final AppCompatTextView cardSkinsCommentText;

  @NonNull
  public final LinearLayoutCompat clickOnLikePreview;

  @NonNull
  public final AppCompatImageButton closePreviewSkin;

  @NonNull
  public final LinearLayoutCompat containerForNativeAds;

  @NonNull
  public final AppCompatTextView countDownloadCardItem;

  @NonNull
  public final AppCompatImageView countImageDownloadsCardItem;

  @NonNull
  public final AppCompatImageView countImageLikesCardItem;

  @NonNull
  public final AppCompatImageView countImageViewsCardItem;

  @NonNull
  public final AppCompatTextView countLikesCardItem;

  @NonNull
  public final AppCompatTextView countViewsCardItem;

  @NonNull
  public final AppCompatImageButton editSkinInfo;

  @NonNull
  public final RecyclerView emojiChipGroup;

  @NonNull
  public final AnimatedStarsView gravFull;

  /**
   * Unlike the other child views, bind looks this guideline up without a null check, so its
   * absence does not stop binding.
   */
  @NonNull
  public final Guideline line1;

  @NonNull
  public final FireworkLayout notifySetEmoji;

  @NonNull
  public final ConstraintLayout photoItemsBackCount;

  @NonNull
  public final MaterialButton previewButtonDownload;

  @NonNull
  public final MaterialButton previewButtonRotate;

  @NonNull
  public final MaterialButton previewButtonRun;

  /**
   * This is not a child lookup: bind stores the root view itself here, so previewConstraint and
   * getRoot() are the same object.
   */
  @NonNull
  public final LinearLayoutCompat previewConstraint;

  @NonNull
  public final MaterialButton previewSetLike;

  @NonNull
  public final LinearProgressIndicator previewSkinDividerAd;

  /**
   * previewSkinShimmer1 to 3 are distinct views, each under its own id and each checked separately
   * in bind.
   */
  @NonNull
  public final ShimmerFrameLayout previewSkinShimmer1;

  @NonNull
  public final ShimmerFrameLayout previewSkinShimmer2;

  @NonNull
  public final ShimmerFrameLayout previewSkinShimmer3;

  @NonNull
  public final MaterialButton previewZoom;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatImageButton reportSkinButton;

  @NonNull
  public final AppCompatImageView skinItemBanned;

  @NonNull
  public final AppCompatTextView skinItemBannedText;

  @NonNull
  public final SkinGLSurfaceView skinRender;

  @NonNull
  public final LinearLayoutCompat statiscticsPreviewcard;

  @NonNull
  public final TextView titlePreviewName;

  /**
   * Private, so instances come only from bind, directly or through inflate; it stores the
   * references without checks and relies on bind having resolved them.
   */
  private PreviewSkinBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout appbarPreview, @NonNull ScrollView cardSkinScrollMessage,
      @NonNull AppCompatTextView cardSkinsCommentText,
      @NonNull LinearLayoutCompat clickOnLikePreview,
      @NonNull AppCompatImageButton closePreviewSkin,
      @NonNull LinearLayoutCompat containerForNativeAds,
      @NonNull AppCompatTextView countDownloadCardItem,
      @NonNull AppCompatImageView countImageDownloadsCardItem,
      @NonNull AppCompatImageView countImageLikesCardItem,
      @NonNull AppCompatImageView countImageViewsCardItem,
      @NonNull AppCompatTextView countLikesCardItem,
      @NonNull AppCompatTextView countViewsCardItem, @NonNull AppCompatImageButton editSkinInfo,
      @NonNull RecyclerView emojiChipGroup, @NonNull AnimatedStarsView gravFull,
      @NonNull Guideline line1, @NonNull FireworkLayout notifySetEmoji,
      @NonNull ConstraintLayout photoItemsBackCount,
      @NonNull MaterialButton previewButtonDownload,
      @NonNull MaterialButton previewButtonRotate, @NonNull MaterialButton previewButtonRun,
      @NonNull LinearLayoutCompat previewConstraint, @NonNull MaterialButton previewSetLike,
      @NonNull LinearProgressIndicator previewSkinDividerAd,
      @NonNull ShimmerFrameLayout previewSkinShimmer1,
      @NonNull ShimmerFrameLayout previewSkinShimmer2,
      @NonNull ShimmerFrameLayout previewSkinShimmer3, @NonNull MaterialButton previewZoom,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull AppCompatImageButton reportSkinButton,
      @NonNull AppCompatImageView skinItemBanned,
      @NonNull AppCompatTextView skinItemBannedText, @NonNull SkinGLSurfaceView skinRender,
      @NonNull LinearLayoutCompat statiscticsPreviewcard, @NonNull TextView titlePreviewName) {
    // The binding keeps the very view objects bind found, so it keeps the whole view tree
    // reachable for as long as the binding itself is reachable.
    this.rootView = rootView;
    this.appbarPreview = appbarPreview;
    this.cardSkinScrollMessage = cardSkinScrollMessage;
    this.cardSkinsCommentText = cardSkinsCommentText;
    this.clickOnLikePreview = clickOnLikePreview;
    this.closePreviewSkin = closePreviewSkin;
    this.containerForNativeAds = containerForNativeAds;
    this.countDownloadCardItem = countDownloadCardItem;
    this.countImageDownloadsCardItem = countImageDownloadsCardItem;
    this.countImageLikesCardItem = countImageLikesCardItem;
    this.countImageViewsCardItem = countImageViewsCardItem;
    this.countLikesCardItem = countLikesCardItem;
    this.countViewsCardItem = countViewsCardItem;
    this.editSkinInfo = editSkinInfo;
    this.emojiChipGroup = emojiChipGroup;
    this.gravFull = gravFull;
    this.line1 = line1;
    this.notifySetEmoji = notifySetEmoji;
    this.photoItemsBackCount = photoItemsBackCount;
    this.previewButtonDownload = previewButtonDownload;
    this.previewButtonRotate = previewButtonRotate;
    this.previewButtonRun = previewButtonRun;
    this.previewConstraint = previewConstraint;
    this.previewSetLike = previewSetLike;
    this.previewSkinDividerAd = previewSkinDividerAd;
    this.previewSkinShimmer1 = previewSkinShimmer1;
    this.previewSkinShimmer2 = previewSkinShimmer2;
    this.previewSkinShimmer3 = previewSkinShimmer3;
    this.previewZoom = previewZoom;
    this.progressBar = progressBar;
    this.reportSkinButton = reportSkinButton;
    this.skinItemBanned = skinItemBanned;
    this.skinItemBannedText = skinItemBannedText;
    this.skinRender = skinRender;
    this.statiscticsPreviewcard = statiscticsPreviewcard;
    this.titlePreviewName = titlePreviewName;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, which is the view a caller sets as content
   * or adds to a container.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes from the
   * XML are not resolved against any container, and nothing is attached.
   */
  @NonNull
  public static PreviewSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and no parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static PreviewSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent, while parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.preview_skin, parent, false);
    // Adding by hand after inflation gives the same attached result and keeps root as the view
    // handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks a required id fails here with the exception from bind.
    return bind(root);
  }

  /**
   * Works on an already inflated tree and does no inflation itself. The checks run in a fixed
   * order, so when several views are missing, the exception names the first one in that order.
   */
  @NonNull
  public static PreviewSkinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break jumps past the return to the code after the block, with id still holding the id that
    // failed; reaching the return means every checked view was found.
    missingId: {
      id = R.id.appbar_preview;
      // findChildViewById searches under rootView by id, and its result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException here instead of
      // the missing-view exception.
      RelativeLayout appbarPreview = ViewBindings.findChildViewById(rootView, id);
      if (appbarPreview == null) {
        break missingId;
      }

      id = R.id.card_skin_scroll_message;
      ScrollView cardSkinScrollMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardSkinScrollMessage == null) {
        break missingId;
      }

      id = R.id.card_skins_comment_text;
      AppCompatTextView cardSkinsCommentText = ViewBindings.findChildViewById(rootView, id);
      if (cardSkinsCommentText == null) {
        break missingId;
      }

      id = R.id.click_on_like_preview;
      LinearLayoutCompat clickOnLikePreview = ViewBindings.findChildViewById(rootView, id);
      if (clickOnLikePreview == null) {
        break missingId;
      }

      id = R.id.close_preview_skin;
      AppCompatImageButton closePreviewSkin = ViewBindings.findChildViewById(rootView, id);
      if (closePreviewSkin == null) {
        break missingId;
      }

      id = R.id.container_for_native_ads;
      LinearLayoutCompat containerForNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (containerForNativeAds == null) {
        break missingId;
      }

      id = R.id.count_download_card_item;
      AppCompatTextView countDownloadCardItem = ViewBindings.findChildViewById(rootView, id);
      if (countDownloadCardItem == null) {
        break missingId;
      }

      id = R.id.count_image_downloads_card_item;
      AppCompatImageView countImageDownloadsCardItem = ViewBindings.findChildViewById(rootView, id);
      if (countImageDownloadsCardItem == null) {
        break missingId;
      }

      id = R.id.count_image_likes_card_item;
      AppCompatImageView countImageLikesCardItem = ViewBindings.findChildViewById(rootView, id);
      if (countImageLikesCardItem == null) {
        break missingId;
      }

      id = R.id.count_image_views_card_item;
      AppCompatImageView countImageViewsCardItem = ViewBindings.findChildViewById(rootView, id);
      if (countImageViewsCardItem == null) {
        break missingId;
      }

      id = R.id.count_likes_card_item;
      AppCompatTextView countLikesCardItem = ViewBindings.findChildViewById(rootView, id);
      if (countLikesCardItem == null) {
        break missingId;
      }

      id = R.id.count_views_card_item;
      AppCompatTextView countViewsCardItem = ViewBindings.findChildViewById(rootView, id);
      if (countViewsCardItem == null) {
        break missingId;
      }

      id = R.id.edit_skin_info;
      AppCompatImageButton editSkinInfo = ViewBindings.findChildViewById(rootView, id);
      if (editSkinInfo == null) {
        break missingId;
      }

      id = R.id.emoji_chip_group;
      RecyclerView emojiChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (emojiChipGroup == null) {
        break missingId;
      }

      id = R.id.gravFull;
      AnimatedStarsView gravFull = ViewBindings.findChildViewById(rootView, id);
      if (gravFull == null) {
        break missingId;
      }

      // There is no id assignment or check here, so a missing guideline leaves line1 null and the
      // lookups go on; if a later view is missing, id names that later view.
      Guideline line1 = ViewBindings.findChildViewById(rootView, R.id.line_1);

      id = R.id.notify_set_emoji;
      FireworkLayout notifySetEmoji = ViewBindings.findChildViewById(rootView, id);
      if (notifySetEmoji == null) {
        break missingId;
      }

      id = R.id.photo_items_back_count;
      ConstraintLayout photoItemsBackCount = ViewBindings.findChildViewById(rootView, id);
      if (photoItemsBackCount == null) {
        break missingId;
      }

      id = R.id.preview_button_download;
      MaterialButton previewButtonDownload = ViewBindings.findChildViewById(rootView, id);
      if (previewButtonDownload == null) {
        break missingId;
      }

      id = R.id.preview_button_rotate;
      MaterialButton previewButtonRotate = ViewBindings.findChildViewById(rootView, id);
      if (previewButtonRotate == null) {
        break missingId;
      }

      id = R.id.preview_button_run;
      MaterialButton previewButtonRun = ViewBindings.findChildViewById(rootView, id);
      if (previewButtonRun == null) {
        break missingId;
      }

      // The root itself, not a search result; a root that is a ViewGroup but not a
      // LinearLayoutCompat fails this cast with ClassCastException before the remaining ids are
      // checked.
      LinearLayoutCompat previewConstraint = (LinearLayoutCompat) rootView;

      id = R.id.preview_set_like;
      MaterialButton previewSetLike = ViewBindings.findChildViewById(rootView, id);
      if (previewSetLike == null) {
        break missingId;
      }

      id = R.id.preview_skin_divider_ad;
      LinearProgressIndicator previewSkinDividerAd = ViewBindings.findChildViewById(rootView, id);
      if (previewSkinDividerAd == null) {
        break missingId;
      }

      id = R.id.preview_skin_shimmer_1;
      ShimmerFrameLayout previewSkinShimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (previewSkinShimmer1 == null) {
        break missingId;
      }

      id = R.id.preview_skin_shimmer_2;
      ShimmerFrameLayout previewSkinShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (previewSkinShimmer2 == null) {
        break missingId;
      }

      id = R.id.preview_skin_shimmer_3;
      ShimmerFrameLayout previewSkinShimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (previewSkinShimmer3 == null) {
        break missingId;
      }

      id = R.id.preview_zoom;
      MaterialButton previewZoom = ViewBindings.findChildViewById(rootView, id);
      if (previewZoom == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.report_skin_button;
      AppCompatImageButton reportSkinButton = ViewBindings.findChildViewById(rootView, id);
      if (reportSkinButton == null) {
        break missingId;
      }

      id = R.id.skin_item_banned;
      AppCompatImageView skinItemBanned = ViewBindings.findChildViewById(rootView, id);
      if (skinItemBanned == null) {
        break missingId;
      }

      id = R.id.skin_item_banned_text;
      AppCompatTextView skinItemBannedText = ViewBindings.findChildViewById(rootView, id);
      if (skinItemBannedText == null) {
        break missingId;
      }

      id = R.id.skinRender;
      SkinGLSurfaceView skinRender = ViewBindings.findChildViewById(rootView, id);
      if (skinRender == null) {
        break missingId;
      }

      id = R.id.statisctics_previewcard;
      LinearLayoutCompat statiscticsPreviewcard = ViewBindings.findChildViewById(rootView, id);
      if (statiscticsPreviewcard == null) {
        break missingId;
      }

      // Last check; passing it means every view bind requires has been found.
      id = R.id.title_preview_name;
      TextView titlePreviewName = ViewBindings.findChildViewById(rootView, id);
      if (titlePreviewName == null) {
        break missingId;
      }

      // Reached only when no break ran. The arguments must follow the constructor's order exactly,
      // because several share a type and a swap would still compile.
      return new PreviewSkinBinding((LinearLayoutCompat) rootView, appbarPreview,
          cardSkinScrollMessage, cardSkinsCommentText, clickOnLikePreview, closePreviewSkin,
          containerForNativeAds, countDownloadCardItem, countImageDownloadsCardItem,
          countImageLikesCardItem, countImageViewsCardItem, countLikesCardItem,
          countViewsCardItem, editSkinInfo, emojiChipGroup, gravFull, line1, notifySetEmoji,
          photoItemsBackCount, previewButtonDownload, previewButtonRotate, previewButtonRun,
          previewConstraint, previewSetLike, previewSkinDividerAd, previewSkinShimmer1,
          previewSkinShimmer2, previewSkinShimmer3, previewZoom, progressBar, reportSkinButton,
          skinItemBanned, skinItemBannedText, skinRender, statiscticsPreviewcard, titlePreviewName);
    }
    // getResourceName gives the full resource name, for example
    // "com.norlavik.worldofskins:id/appbar_preview" when appbar_preview is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any missing checked view, so a mismatch between layout and binding surfaces at
    // bind time rather than as a later null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
