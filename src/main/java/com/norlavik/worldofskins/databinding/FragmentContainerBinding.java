/*
 * Binds the views of the fragment_container layout to typed, final fields so callers reach each
 * widget without their own lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an inflated root to bind, and both routes end in bind. bind looks up
 * each required child in a fixed order, stops at the first one absent and throws with that view's
 * resource name. The private constructor only stores what bind found, so every instance holds
 * non-null references, and the root must be a CoordinatorLayout.
 */
package com.norlavik.worldofskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.ui.views.RecyclerViewFastScroller;
import com.norlavik.worldofskins.ui.views.notifyanim.FireworkLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentContainerBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind also stores this same cast root in
   * coordinatorFragmentContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardCountSkins;

  @NonNull
  public final MaterialCardView cardTopSkins;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialCardView containerLoadingSkins;

  @NonNull
  public final MaterialCardView containerNotifyNewSkin;

  /**
   * Not looked up as a child: bind casts the root itself into this field, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorFragmentContainer;

  @NonNull
  public final AppCompatImageView countMaxSkinsArrowLeft;

  @NonNull
  public final AppCompatImageView countMaxSkinsArrowRight;

  @NonNull
  public final AppCompatTextView countMaxSkinsText;

  @NonNull
  public final RecyclerViewFastScroller fastScrollerMulti;

  @NonNull
  public final FloatingActionButton fragmentContainerAddSkin;

  @NonNull
  public final AppBarLayout fragmentContainerAppBar;

  @NonNull
  public final ConstraintLayout fragmentContainerMainConstraint;

  @NonNull
  public final ConstraintLayout fragmentMainView;

  @NonNull
  public final AppCompatImageView iconNotifyNewSkin;

  @NonNull
  public final AppCompatSpinner itemsCardSpinner;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final MaterialButton loadingContainerLoadingAgain;

  @NonNull
  public final RelativeLayout newR;

  @NonNull
  public final FireworkLayout notifyNewSkinsSmallbang;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearProgressIndicator progressLoadingSkins;

  @NonNull
  public final RecyclerView rvSkinList;

  @NonNull
  public final RecyclerView rvSkinListTop;

  @NonNull
  public final FireworkLayout snowAnim;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textNoFound;

  @NonNull
  public final AppCompatTextView titleLoadingSkins;

  @NonNull
  public final AppCompatTextView titleTopSkins;

  /**
   * Stores each argument unchanged; being private, it is called only from bind, where every
   * argument has already passed its null check.
   */
  private FragmentContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardCountSkins, @NonNull MaterialCardView cardTopSkins,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull MaterialCardView containerLoadingSkins,
      @NonNull MaterialCardView containerNotifyNewSkin,
      @NonNull CoordinatorLayout coordinatorFragmentContainer,
      @NonNull AppCompatImageView countMaxSkinsArrowLeft,
      @NonNull AppCompatImageView countMaxSkinsArrowRight,
      @NonNull AppCompatTextView countMaxSkinsText,
      @NonNull RecyclerViewFastScroller fastScrollerMulti,
      @NonNull FloatingActionButton fragmentContainerAddSkin,
      @NonNull AppBarLayout fragmentContainerAppBar,
      @NonNull ConstraintLayout fragmentContainerMainConstraint,
      @NonNull ConstraintLayout fragmentMainView, @NonNull AppCompatImageView iconNotifyNewSkin,
      @NonNull AppCompatSpinner itemsCardSpinner, @NonNull ConstraintLayout loadingContainer,
      @NonNull MaterialButton loadingContainerLoadingAgain, @NonNull RelativeLayout newR,
      @NonNull FireworkLayout notifyNewSkinsSmallbang, @NonNull ProgressBar progressBar,
      @NonNull LinearProgressIndicator progressLoadingSkins, @NonNull RecyclerView rvSkinList,
      @NonNull RecyclerView rvSkinListTop, @NonNull FireworkLayout snowAnim,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textNoFound,
      @NonNull AppCompatTextView titleLoadingSkins, @NonNull AppCompatTextView titleTopSkins) {
    this.rootView = rootView;
    this.cardCountSkins = cardCountSkins;
    this.cardTopSkins = cardTopSkins;
    this.collapsingToolbar = collapsingToolbar;
    this.containerLoadingSkins = containerLoadingSkins;
    this.containerNotifyNewSkin = containerNotifyNewSkin;
    this.coordinatorFragmentContainer = coordinatorFragmentContainer;
    this.countMaxSkinsArrowLeft = countMaxSkinsArrowLeft;
    this.countMaxSkinsArrowRight = countMaxSkinsArrowRight;
    this.countMaxSkinsText = countMaxSkinsText;
    this.fastScrollerMulti = fastScrollerMulti;
    this.fragmentContainerAddSkin = fragmentContainerAddSkin;
    this.fragmentContainerAppBar = fragmentContainerAppBar;
    this.fragmentContainerMainConstraint = fragmentContainerMainConstraint;
    this.fragmentMainView = fragmentMainView;
    this.iconNotifyNewSkin = iconNotifyNewSkin;
    this.itemsCardSpinner = itemsCardSpinner;
    this.loadingContainer = loadingContainer;
    this.loadingContainerLoadingAgain = loadingContainerLoadingAgain;
    this.newR = newR;
    this.notifyNewSkinsSmallbang = notifyNewSkinsSmallbang;
    this.progressBar = progressBar;
    this.progressLoadingSkins = progressLoadingSkins;
    this.rvSkinList = rvSkinList;
    this.rvSkinListTop = rvSkinListTop;
    this.snowAnim = snowAnim;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNoFound = textNoFound;
    this.titleLoadingSkins = titleLoadingSkins;
    this.titleTopSkins = titleTopSkins;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, with the return type narrowed so
   * callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root has no
   * parent to take layout params from and the caller must add it to a view tree.
   */
  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attaching branch calls
   * parent.addView on it directly.
   */
  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, whatever attachToParent is, lets the inflater build layout params from
    // parent while still returning the layout's own root rather than parent, which bind needs to
    // cast to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    // Attaching is done by hand after inflation, so the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view tree whose root is a CoordinatorLayout; otherwise the cast partway
   * through throws ClassCastException.
   */
  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // Has no initial value: each lookup writes its id here before its null check, so after a break
    // it holds the id of the first missing view, and Java's definite-assignment rule rejects any
    // new break placed before an assignment.
    int id;
    // A labelled block used as a jump: any failed lookup breaks out to the error path below, while
    // full success returns from inside, so the code after the block runs only on failure. Lookups
    // run in the order written; for example, if card_count_skins is found but cardTopSkins is not,
    // the block exits with id equal to R.id.cardTopSkins and the later checks never run.
    missingId: {
      id = R.id.card_count_skins;
      // findChildViewById searches the views below rootView by id and yields null when none
      // matches; the result type is inferred from the variable, so a view of another class under
      // this id fails with ClassCastException rather than null.
      CardView cardCountSkins = ViewBindings.findChildViewById(rootView, id);
      if (cardCountSkins == null) {
        break missingId;
      }

      // This id is camel-cased while most here use underscores, so the layout must keep exactly
      // this spelling for the lookup to succeed.
      id = R.id.cardTopSkins;
      MaterialCardView cardTopSkins = ViewBindings.findChildViewById(rootView, id);
      if (cardTopSkins == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container_loading_skins;
      MaterialCardView containerLoadingSkins = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingSkins == null) {
        break missingId;
      }

      id = R.id.container_notify_new_skin;
      MaterialCardView containerNotifyNewSkin = ViewBindings.findChildViewById(rootView, id);
      if (containerNotifyNewSkin == null) {
        break missingId;
      }

      // The root itself fills this field, with no lookup or null check; it comes after five
      // lookups, so a root of the wrong type throws ClassCastException only when those five views
      // exist, and otherwise the missing-view exception comes first.
      CoordinatorLayout coordinatorFragmentContainer = (CoordinatorLayout) rootView;

      id = R.id.count_max_skins_arrow_left;
      AppCompatImageView countMaxSkinsArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (countMaxSkinsArrowLeft == null) {
        break missingId;
      }

      id = R.id.count_max_skins_arrow_right;
      AppCompatImageView countMaxSkinsArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (countMaxSkinsArrowRight == null) {
        break missingId;
      }

      id = R.id.count_max_skins_text;
      AppCompatTextView countMaxSkinsText = ViewBindings.findChildViewById(rootView, id);
      if (countMaxSkinsText == null) {
        break missingId;
      }

      id = R.id.fast_scroller_multi;
      RecyclerViewFastScroller fastScrollerMulti = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerMulti == null) {
        break missingId;
      }

      id = R.id.fragment_container_add_skin;
      FloatingActionButton fragmentContainerAddSkin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerAddSkin == null) {
        break missingId;
      }

      id = R.id.fragment_container_app_bar;
      AppBarLayout fragmentContainerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerAppBar == null) {
        break missingId;
      }

      id = R.id.fragment_container_main_constraint;
      ConstraintLayout fragmentContainerMainConstraint = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerMainConstraint == null) {
        break missingId;
      }

      id = R.id.fragment_main_view;
      ConstraintLayout fragmentMainView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainView == null) {
        break missingId;
      }

      id = R.id.icon_notify_new_skin;
      AppCompatImageView iconNotifyNewSkin = ViewBindings.findChildViewById(rootView, id);
      if (iconNotifyNewSkin == null) {
        break missingId;
      }

      id = R.id.items_card_spinner;
      AppCompatSpinner itemsCardSpinner = ViewBindings.findChildViewById(rootView, id);
      if (itemsCardSpinner == null) {
        break missingId;
      }

      id = R.id.loading_container;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_container_loading_again;
      MaterialButton loadingContainerLoadingAgain = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainerLoadingAgain == null) {
        break missingId;
      }

      id = R.id.new_r;
      RelativeLayout newR = ViewBindings.findChildViewById(rootView, id);
      if (newR == null) {
        break missingId;
      }

      id = R.id.notify_new_skins_smallbang;
      FireworkLayout notifyNewSkinsSmallbang = ViewBindings.findChildViewById(rootView, id);
      if (notifyNewSkinsSmallbang == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_loading_skins;
      LinearProgressIndicator progressLoadingSkins = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingSkins == null) {
        break missingId;
      }

      id = R.id.rv_skin_list;
      RecyclerView rvSkinList = ViewBindings.findChildViewById(rootView, id);
      if (rvSkinList == null) {
        break missingId;
      }

      id = R.id.rv_skin_list_top;
      RecyclerView rvSkinListTop = ViewBindings.findChildViewById(rootView, id);
      if (rvSkinListTop == null) {
        break missingId;
      }

      id = R.id.snow_anim;
      FireworkLayout snowAnim = ViewBindings.findChildViewById(rootView, id);
      if (snowAnim == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_no_found;
      TextView textNoFound = ViewBindings.findChildViewById(rootView, id);
      if (textNoFound == null) {
        break missingId;
      }

      id = R.id.title_loading_skins;
      AppCompatTextView titleLoadingSkins = ViewBindings.findChildViewById(rootView, id);
      if (titleLoadingSkins == null) {
        break missingId;
      }

      // The last required view; once it is found nothing else can fail before construction.
      id = R.id.title_top_skins;
      AppCompatTextView titleTopSkins = ViewBindings.findChildViewById(rootView, id);
      if (titleTopSkins == null) {
        break missingId;
      }

      // Arguments must keep the constructor's order; several neighbours share a type, such as the
      // two arrow image views, the two ConstraintLayouts and the two RecyclerViews, and swapping
      // them would still compile but bind the wrong widget to a field.
      return new FragmentContainerBinding((CoordinatorLayout) rootView, cardCountSkins, cardTopSkins,
          collapsingToolbar, containerLoadingSkins, containerNotifyNewSkin,
          coordinatorFragmentContainer, countMaxSkinsArrowLeft, countMaxSkinsArrowRight,
          countMaxSkinsText, fastScrollerMulti, fragmentContainerAddSkin, fragmentContainerAppBar,
          fragmentContainerMainConstraint, fragmentMainView, iconNotifyNewSkin, itemsCardSpinner,
          loadingContainer, loadingContainerLoadingAgain, newR, notifyNewSkinsSmallbang,
          progressBar, progressLoadingSkins, rvSkinList, rvSkinListTop, snowAnim,
          swipeRefreshLayout, textNoFound, titleLoadingSkins, titleTopSkins);
    }
    // Reached only through a break; getResourceName turns the id into its full resource name, so
    // the message ends in, for example, id/title_top_skins when that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is created on this path, so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
