/*
 * Binds the add_new_skins layout, rooted at a CoordinatorLayout, to twenty-three public view
 * fields so screen code can reach the name and description inputs, the accept checkbox, the upload
 * and confirm buttons, the preview images and the close button directly. inflate builds the tree,
 * optionally adds it to a parent and passes it to bind. bind resolves every field in a fixed order
 * and only then constructs the binding, so an instance exists only when all twenty-three views
 * were found. A layout lacking any of these ids makes bind throw rather than return a partial
 * binding.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class AddNewSkinsBinding implements ViewBinding {
  /**
   * Held privately and handed out typed as CoordinatorLayout through getRoot; it is the view to
   * place on screen.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field below, set once in the constructor and never null, because bind
   * constructs the binding only after all twenty-three lookups succeed.
   */
  @NonNull
  public final AppCompatCheckBox addCommunityAcceptCheckbox;

  @NonNull
  public final AppCompatImageView addCommunityAcceptImageview;

  @NonNull
  public final LinearLayoutCompat addCommunityAdminChangeSkinContainer;

  @NonNull
  public final MaterialButton addCommunityChangeType;

  @NonNull
  public final ConstraintLayout addCommunityMainConstraint;

  @NonNull
  public final MaterialCardView addCommunityPreviewCard;

  @NonNull
  public final AppCompatTextView addCommunityPreviewText;

  @NonNull
  public final AppCompatTextView addCommunitySpamMessage;

  @NonNull
  public final AppCompatTextView addCommunityTwod;

  @NonNull
  public final LinearLayoutCompat addNewCommunityContainer;

  /**
   * The three load views are separate fields with their own ids, so any one of them missing from
   * the layout fails bind on its own.
   */
  @NonNull
  public final AppCompatImageView addNewCommunityLoad1;

  @NonNull
  public final AppCompatImageView addNewCommunityLoad2;

  @NonNull
  public final AppCompatImageView addNewCommunityLoad3;

  @NonNull
  public final AppCompatImageView addNewCommunitySkinMain;

  @NonNull
  public final AppCompatImageView addNewCommunitySkinPreview;

  @NonNull
  public final MaterialButton addNewCommunityUploadConfirm;

  @NonNull
  public final MaterialButton addNewUploadSkin;

  @NonNull
  public final CardView addSkinMainCard;

  /**
   * These fields hold the input widgets, not their text, so the entered description and name must
   * be read from them at the moment they are needed.
   */
  @NonNull
  public final TextInputEditText addSkinSetDesc;

  @NonNull
  public final TextInputEditText addSkinSetName;

  @NonNull
  public final AppCompatImageButton addSkinZoomPreview;

  @NonNull
  public final AppCompatImageButton closeAddCommunity;

  @NonNull
  public final LinearLayoutCompat textAddCommunity;

  /**
   * Private so the only route to an instance is bind, which passes views already checked for null;
   * the parameter order matches the call at the end of bind and must change together with it.
   */
  private AddNewSkinsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatCheckBox addCommunityAcceptCheckbox,
      @NonNull AppCompatImageView addCommunityAcceptImageview,
      @NonNull LinearLayoutCompat addCommunityAdminChangeSkinContainer,
      @NonNull MaterialButton addCommunityChangeType,
      @NonNull ConstraintLayout addCommunityMainConstraint,
      @NonNull MaterialCardView addCommunityPreviewCard,
      @NonNull AppCompatTextView addCommunityPreviewText,
      @NonNull AppCompatTextView addCommunitySpamMessage, @NonNull AppCompatTextView addCommunityTwod,
      @NonNull LinearLayoutCompat addNewCommunityContainer,
      @NonNull AppCompatImageView addNewCommunityLoad1,
      @NonNull AppCompatImageView addNewCommunityLoad2,
      @NonNull AppCompatImageView addNewCommunityLoad3,
      @NonNull AppCompatImageView addNewCommunitySkinMain,
      @NonNull AppCompatImageView addNewCommunitySkinPreview,
      @NonNull MaterialButton addNewCommunityUploadConfirm,
      @NonNull MaterialButton addNewUploadSkin, @NonNull CardView addSkinMainCard,
      @NonNull TextInputEditText addSkinSetDesc, @NonNull TextInputEditText addSkinSetName,
      @NonNull AppCompatImageButton addSkinZoomPreview,
      @NonNull AppCompatImageButton closeAddCommunity,
      @NonNull LinearLayoutCompat textAddCommunity) {
    this.rootView = rootView;
    this.addCommunityAcceptCheckbox = addCommunityAcceptCheckbox;
    this.addCommunityAcceptImageview = addCommunityAcceptImageview;
    this.addCommunityAdminChangeSkinContainer = addCommunityAdminChangeSkinContainer;
    this.addCommunityChangeType = addCommunityChangeType;
    this.addCommunityMainConstraint = addCommunityMainConstraint;
    this.addCommunityPreviewCard = addCommunityPreviewCard;
    this.addCommunityPreviewText = addCommunityPreviewText;
    this.addCommunitySpamMessage = addCommunitySpamMessage;
    this.addCommunityTwod = addCommunityTwod;
    this.addNewCommunityContainer = addNewCommunityContainer;
    this.addNewCommunityLoad1 = addNewCommunityLoad1;
    this.addNewCommunityLoad2 = addNewCommunityLoad2;
    this.addNewCommunityLoad3 = addNewCommunityLoad3;
    this.addNewCommunitySkinMain = addNewCommunitySkinMain;
    this.addNewCommunitySkinPreview = addNewCommunitySkinPreview;
    this.addNewCommunityUploadConfirm = addNewCommunityUploadConfirm;
    this.addNewUploadSkin = addNewUploadSkin;
    this.addSkinMainCard = addSkinMainCard;
    this.addSkinSetDesc = addSkinSetDesc;
    this.addSkinSetName = addSkinSetName;
    this.addSkinZoomPreview = addSkinZoomPreview;
    this.closeAddCommunity = closeAddCommunity;
    this.textAddCommunity = textAddCommunity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root given to bind, so repeated calls yield the same view rather than a new
    // inflation.
    return rootView;
  }

  @NonNull
  public static AddNewSkinsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the caller must add
    // the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewSkinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so layout attributes on the root are resolved against parent while the
    // call still returns the inflated root, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.add_new_skins, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewSkinsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks straight past the constructor call to the throw below, so the
    // remaining lookups are never attempted and no binding is built.
    missingId: {
      // Lookups run in field order, so when several ids are absent only the first in this sequence
      // is reported; with the checkbox present but the accept image view absent, the message ends
      // in id/add_community_accept_imageview.
      id = R.id.add_community_accept_checkbox;
      AppCompatCheckBox addCommunityAcceptCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityAcceptCheckbox == null) {
        break missingId;
      }

      id = R.id.add_community_accept_imageview;
      AppCompatImageView addCommunityAcceptImageview = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityAcceptImageview == null) {
        break missingId;
      }

      id = R.id.add_community_admin_change_skin_container;
      // The lookup matches by id alone; if a view with this id has another class, the assignment
      // to this typed local throws ClassCastException instead of taking the missing-id path.
      LinearLayoutCompat addCommunityAdminChangeSkinContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityAdminChangeSkinContainer == null) {
        break missingId;
      }

      id = R.id.add_community_change_type;
      MaterialButton addCommunityChangeType = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityChangeType == null) {
        break missingId;
      }

      id = R.id.add_community_main_constraint;
      ConstraintLayout addCommunityMainConstraint = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityMainConstraint == null) {
        break missingId;
      }

      id = R.id.add_community_preview_card;
      MaterialCardView addCommunityPreviewCard = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityPreviewCard == null) {
        break missingId;
      }

      id = R.id.add_community_preview_text;
      AppCompatTextView addCommunityPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityPreviewText == null) {
        break missingId;
      }

      id = R.id.add_community_spam_message;
      AppCompatTextView addCommunitySpamMessage = ViewBindings.findChildViewById(rootView, id);
      if (addCommunitySpamMessage == null) {
        break missingId;
      }

      id = R.id.add_community_twod;
      AppCompatTextView addCommunityTwod = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityTwod == null) {
        break missingId;
      }

      id = R.id.add_new_community_container;
      LinearLayoutCompat addNewCommunityContainer = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunityContainer == null) {
        break missingId;
      }

      id = R.id.add_new_community_load_1;
      AppCompatImageView addNewCommunityLoad1 = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunityLoad1 == null) {
        break missingId;
      }

      id = R.id.add_new_community_load_2;
      AppCompatImageView addNewCommunityLoad2 = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunityLoad2 == null) {
        break missingId;
      }

      id = R.id.add_new_community_load_3;
      AppCompatImageView addNewCommunityLoad3 = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunityLoad3 == null) {
        break missingId;
      }

      id = R.id.add_new_community_skin_main;
      AppCompatImageView addNewCommunitySkinMain = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunitySkinMain == null) {
        break missingId;
      }

      id = R.id.add_new_community_skin_preview;
      AppCompatImageView addNewCommunitySkinPreview = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunitySkinPreview == null) {
        break missingId;
      }

      id = R.id.add_new_community_upload_confirm;
      MaterialButton addNewCommunityUploadConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addNewCommunityUploadConfirm == null) {
        break missingId;
      }

      id = R.id.add_new_upload_skin;
      MaterialButton addNewUploadSkin = ViewBindings.findChildViewById(rootView, id);
      if (addNewUploadSkin == null) {
        break missingId;
      }

      id = R.id.add_skin_main_card;
      CardView addSkinMainCard = ViewBindings.findChildViewById(rootView, id);
      if (addSkinMainCard == null) {
        break missingId;
      }

      id = R.id.add_skin_set_desc;
      TextInputEditText addSkinSetDesc = ViewBindings.findChildViewById(rootView, id);
      if (addSkinSetDesc == null) {
        break missingId;
      }

      id = R.id.add_skin_set_name;
      TextInputEditText addSkinSetName = ViewBindings.findChildViewById(rootView, id);
      if (addSkinSetName == null) {
        break missingId;
      }

      id = R.id.add_skin_zoom_preview;
      AppCompatImageButton addSkinZoomPreview = ViewBindings.findChildViewById(rootView, id);
      if (addSkinZoomPreview == null) {
        break missingId;
      }

      id = R.id.close_add_community;
      AppCompatImageButton closeAddCommunity = ViewBindings.findChildViewById(rootView, id);
      if (closeAddCommunity == null) {
        break missingId;
      }

      id = R.id.text_add_community;
      LinearLayoutCompat textAddCommunity = ViewBindings.findChildViewById(rootView, id);
      if (textAddCommunity == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // CoordinatorLayout, and it runs only after all child views were found.
      return new AddNewSkinsBinding((CoordinatorLayout) rootView, addCommunityAcceptCheckbox,
          addCommunityAcceptImageview, addCommunityAdminChangeSkinContainer, addCommunityChangeType,
          addCommunityMainConstraint, addCommunityPreviewCard, addCommunityPreviewText,
          addCommunitySpamMessage, addCommunityTwod, addNewCommunityContainer,
          addNewCommunityLoad1, addNewCommunityLoad2, addNewCommunityLoad3, addNewCommunitySkinMain,
          addNewCommunitySkinPreview, addNewCommunityUploadConfirm, addNewUploadSkin,
          addSkinMainCard, addSkinSetDesc, addSkinSetName, addSkinZoomPreview, closeAddCommunity,
          textAddCommunity);
    }
    // Reached only through a break, when id still holds the failing lookup; getResourceName turns
    // the number into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as this NullPointerException from bind, not as
    // an error during inflation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
