/*
 * Builds a typed handle over the shop_availability_item_view layout, whose root must be a
 * ConstraintLayout, exposing fifteen child views: text fields, images, a metro LinearLayout and a
 * Barrier. The one-argument inflate delegates to the three-argument one, which inflates the layout
 * without attaching it, optionally adds it to parent, and passes the new root to bind. bind
 * resolves each id in a fixed order, stops at the first missing one and throws with its resource
 * name; otherwise it casts the root and calls the private constructor. All fields are final and
 * set once, so a binding keeps pointing at the same views.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ShopAvailabilityItemViewBinding implements ViewBinding {
  /**
   * Narrowed to ConstraintLayout so that getRoot can return that type without a cast at call
   * sites; bind supplies it by casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shopAvailabilityAction;

  /**
   * A Barrier is a ConstraintLayout helper rather than a drawn widget, yet bind still requires it
   * to be present like any visible view.
   */
  @NonNull
  public final Barrier shopAvailabilityBarrier;

  @NonNull
  public final ImageView shopAvailabilityContactlessIssueImage;

  @NonNull
  public final DmTextView shopAvailabilityContactlessIssueTitle;

  @NonNull
  public final DmTextView shopAvailabilityDistance;

  @NonNull
  public final ImageView shopAvailabilityFavoriteShop;

  @NonNull
  public final DmTextView shopAvailabilityItemTitle;

  @NonNull
  public final ImageView shopAvailabilityLevel;

  @NonNull
  public final ImageView shopAvailabilityLevelQuestion;

  /**
   * Unlike the other image and text fields, this is a container; callers receive the group itself,
   * not its children.
   */
  @NonNull
  public final LinearLayout shopAvailabilityMetroContainer;

  @NonNull
  public final DmTextView shopAvailabilityPickUpTime;

  @NonNull
  public final DmTextView shopAvailabilityPrice;

  @NonNull
  public final ImageView shopAvailabilityQrAccessImage;

  @NonNull
  public final DmTextView shopAvailabilityQrAccessTitle;

  @NonNull
  public final DmTextView shopAvailabilityTitle;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument is null.
   */
  private ShopAvailabilityItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shopAvailabilityAction, @NonNull Barrier shopAvailabilityBarrier,
      @NonNull ImageView shopAvailabilityContactlessIssueImage,
      @NonNull DmTextView shopAvailabilityContactlessIssueTitle,
      @NonNull DmTextView shopAvailabilityDistance, @NonNull ImageView shopAvailabilityFavoriteShop,
      @NonNull DmTextView shopAvailabilityItemTitle, @NonNull ImageView shopAvailabilityLevel,
      @NonNull ImageView shopAvailabilityLevelQuestion,
      @NonNull LinearLayout shopAvailabilityMetroContainer,
      @NonNull DmTextView shopAvailabilityPickUpTime, @NonNull DmTextView shopAvailabilityPrice,
      @NonNull ImageView shopAvailabilityQrAccessImage,
      @NonNull DmTextView shopAvailabilityQrAccessTitle, @NonNull DmTextView shopAvailabilityTitle) {
    this.rootView = rootView;
    this.shopAvailabilityAction = shopAvailabilityAction;
    this.shopAvailabilityBarrier = shopAvailabilityBarrier;
    this.shopAvailabilityContactlessIssueImage = shopAvailabilityContactlessIssueImage;
    this.shopAvailabilityContactlessIssueTitle = shopAvailabilityContactlessIssueTitle;
    this.shopAvailabilityDistance = shopAvailabilityDistance;
    this.shopAvailabilityFavoriteShop = shopAvailabilityFavoriteShop;
    this.shopAvailabilityItemTitle = shopAvailabilityItemTitle;
    this.shopAvailabilityLevel = shopAvailabilityLevel;
    this.shopAvailabilityLevelQuestion = shopAvailabilityLevelQuestion;
    this.shopAvailabilityMetroContainer = shopAvailabilityMetroContainer;
    this.shopAvailabilityPickUpTime = shopAvailabilityPickUpTime;
    this.shopAvailabilityPrice = shopAvailabilityPrice;
    this.shopAvailabilityQrAccessImage = shopAvailabilityQrAccessImage;
    this.shopAvailabilityQrAccessTitle = shopAvailabilityQrAccessTitle;
    this.shopAvailabilityTitle = shopAvailabilityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is returned
   * detached, for the caller to add later.
   */
  @NonNull
  public static ShopAvailabilityItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent.addView runs and
   * needs a real group.
   */
  @NonNull
  public static ShopAvailabilityItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root instead of parent;
    // a non-null parent still supplies the layout params for that root. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.shop_availability_item_view, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps root, not parent, as the value passed to bind. For
      // example, inflate(inflater, list, true) binds the item root and leaves list with one more
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout or the cast at construction throws ClassCastException.
   * That check happens only after all fifteen lookups pass, so a missing view is reported first.
   */
  @NonNull
  public static ShopAvailabilityItemViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups follow the field order, and the first absent id ends the block; with both distance
    // and price missing, the message names distance.
    missingId: {
      id = R.id.shop_availability_action;
      ImageView shopAvailabilityAction = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityAction == null) {
        break missingId;
      }

      id = R.id.shop_availability_barrier;
      Barrier shopAvailabilityBarrier = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityBarrier == null) {
        break missingId;
      }

      id = R.id.shop_availability_contactless_issue_image;
      ImageView shopAvailabilityContactlessIssueImage = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityContactlessIssueImage == null) {
        break missingId;
      }

      id = R.id.shop_availability_contactless_issue_title;
      DmTextView shopAvailabilityContactlessIssueTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityContactlessIssueTitle == null) {
        break missingId;
      }

      id = R.id.shop_availability_distance;
      DmTextView shopAvailabilityDistance = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityDistance == null) {
        break missingId;
      }

      id = R.id.shop_availability_favorite_shop;
      ImageView shopAvailabilityFavoriteShop = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityFavoriteShop == null) {
        break missingId;
      }

      id = R.id.shop_availability_item_title;
      DmTextView shopAvailabilityItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityItemTitle == null) {
        break missingId;
      }

      id = R.id.shop_availability_level;
      ImageView shopAvailabilityLevel = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityLevel == null) {
        break missingId;
      }

      id = R.id.shop_availability_level_question;
      ImageView shopAvailabilityLevelQuestion = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityLevelQuestion == null) {
        break missingId;
      }

      id = R.id.shop_availability_metro_container;
      LinearLayout shopAvailabilityMetroContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityMetroContainer == null) {
        break missingId;
      }

      id = R.id.shop_availability_pick_up_time;
      DmTextView shopAvailabilityPickUpTime = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityPickUpTime == null) {
        break missingId;
      }

      id = R.id.shop_availability_price;
      DmTextView shopAvailabilityPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityPrice == null) {
        break missingId;
      }

      id = R.id.shop_availability_qr_access_image;
      ImageView shopAvailabilityQrAccessImage = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityQrAccessImage == null) {
        break missingId;
      }

      id = R.id.shop_availability_qr_access_title;
      DmTextView shopAvailabilityQrAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityQrAccessTitle == null) {
        break missingId;
      }

      id = R.id.shop_availability_title;
      DmTextView shopAvailabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopAvailabilityTitle == null) {
        break missingId;
      }

      // This cast is the only place the root's type is checked.
      return new ShopAvailabilityItemViewBinding((ConstraintLayout) rootView, shopAvailabilityAction,
          shopAvailabilityBarrier, shopAvailabilityContactlessIssueImage,
          shopAvailabilityContactlessIssueTitle, shopAvailabilityDistance,
          shopAvailabilityFavoriteShop, shopAvailabilityItemTitle, shopAvailabilityLevel,
          shopAvailabilityLevelQuestion, shopAvailabilityMetroContainer,
          shopAvailabilityPickUpTime, shopAvailabilityPrice, shopAvailabilityQrAccessImage,
          shopAvailabilityQrAccessTitle, shopAvailabilityTitle);
    }
    // Resolves the failing id to its resource name for the message. If the id were unknown to
    // these resources, getResourceName would throw Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException; for example, an absent price text view gives "Missing
    // required view with ID: …:id/shop_availability_price".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
