/*
 * Gives typed access to the thirteen child views of the shop_list_item_view layout, held in public
 * final fields, and to its ConstraintLayout root. Both inflate overloads inflate the layout
 * detached, attach it to the parent only if asked, and then call bind. bind can also take a view
 * that is already inflated. It looks up each child by ID in a fixed order and builds the instance
 * only after every lookup succeeds. Otherwise it throws NullPointerException naming the first ID
 * it could not find. The fields never change after construction.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ShopListItemViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout; bind casts the given
   * view to that type, so a layout with a different root class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shopItemAction;

  @NonNull
  public final ImageView shopItemContactlessIssueImage;

  @NonNull
  public final DmTextView shopItemContactlessIssueTitle;

  @NonNull
  public final DmTextView shopItemDescription;

  @NonNull
  public final LinearLayout shopItemMetroContainer;

  @NonNull
  public final ImageView shopItemQrAccessImage;

  @NonNull
  public final DmTextView shopItemQrAccessTitle;

  @NonNull
  public final DmTextView shopItemTitle;

  @NonNull
  public final DmTextView shopItemWorkingHours;

  @NonNull
  public final DmTextView shopListDistance;

  @NonNull
  public final ImageView shopListFavoriteShop;

  @NonNull
  public final ImageView shopListIcMapDm;

  @NonNull
  public final DmTextView shopListItemTitle;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once one
   * exists.
   */
  private ShopListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shopItemAction, @NonNull ImageView shopItemContactlessIssueImage,
      @NonNull DmTextView shopItemContactlessIssueTitle, @NonNull DmTextView shopItemDescription,
      @NonNull LinearLayout shopItemMetroContainer, @NonNull ImageView shopItemQrAccessImage,
      @NonNull DmTextView shopItemQrAccessTitle, @NonNull DmTextView shopItemTitle,
      @NonNull DmTextView shopItemWorkingHours, @NonNull DmTextView shopListDistance,
      @NonNull ImageView shopListFavoriteShop, @NonNull ImageView shopListIcMapDm,
      @NonNull DmTextView shopListItemTitle) {
    this.rootView = rootView;
    this.shopItemAction = shopItemAction;
    this.shopItemContactlessIssueImage = shopItemContactlessIssueImage;
    this.shopItemContactlessIssueTitle = shopItemContactlessIssueTitle;
    this.shopItemDescription = shopItemDescription;
    this.shopItemMetroContainer = shopItemMetroContainer;
    this.shopItemQrAccessImage = shopItemQrAccessImage;
    this.shopItemQrAccessTitle = shopItemQrAccessTitle;
    this.shopItemTitle = shopItemTitle;
    this.shopItemWorkingHours = shopItemWorkingHours;
    this.shopListDistance = shopListDistance;
    this.shopListFavoriteShop = shopListFavoriteShop;
    this.shopListIcMapDm = shopListIcMapDm;
    this.shopListItemTitle = shopListItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root stays detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so inflate returns the
    // layout's own root rather than the parent; that root is what bind must search and cast. If
    // attachToParent is true but parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.shop_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListItemViewBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the view that was not
    // found, and the message after the block uses it.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw. For example, if only shop_item_description is absent, the first three lookups
    // succeed, the fourth breaks with id set to that ID, and the later ones never run.
    missingId: {
      id = R.ViewIds.shop_item_action;
      // findChildViewById searches the views under rootView; the cast throws ClassCastException if
      // the view with that ID has another type.
      ImageView shopItemAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopItemAction == null) {
        break missingId;
      }

      id = R.ViewIds.shop_item_contactless_issue_image;
      ImageView shopItemContactlessIssueImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopItemContactlessIssueImage == null) {
        break missingId;
      }

      id = R.ViewIds.shop_item_contactless_issue_title;
      DmTextView shopItemContactlessIssueTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (shopItemContactlessIssueTitle == null) {
        break missingId;
      }

      id = R.ViewIds.shop_item_description;
      DmTextView shopItemDescription = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (shopItemDescription == null) {
        break missingId;
      }

      id = R.ViewIds.shop_item_metro_container;
      LinearLayout shopItemMetroContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopItemMetroContainer == null) {
        break missingId;
      }

      id = R.ViewIds.shop_item_qr_access_image;
      ImageView shopItemQrAccessImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopItemQrAccessImage == null) {
        break missingId;
      }

      id = R.ViewIds.shop_item_qr_access_title;
      DmTextView shopItemQrAccessTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (shopItemQrAccessTitle == null) {
        break missingId;
      }

      id = R.ViewIds.shop_item_title;
      DmTextView shopItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (shopItemTitle == null) {
        break missingId;
      }

      id = R.ViewIds.shop_item_working_hours;
      DmTextView shopItemWorkingHours = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (shopItemWorkingHours == null) {
        break missingId;
      }

      id = R.ViewIds.shop_list_distance;
      DmTextView shopListDistance = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (shopListDistance == null) {
        break missingId;
      }

      id = R.ViewIds.shop_list_favorite_shop;
      ImageView shopListFavoriteShop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopListFavoriteShop == null) {
        break missingId;
      }

      id = R.ViewIds.shop_list_ic_map_dm;
      ImageView shopListIcMapDm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopListIcMapDm == null) {
        break missingId;
      }

      id = R.ViewIds.shop_list_item_title;
      DmTextView shopListItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (shopListItemTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ShopListItemViewBinding((ConstraintLayout) rootView, shopItemAction,
          shopItemContactlessIssueImage, shopItemContactlessIssueTitle, shopItemDescription,
          shopItemMetroContainer, shopItemQrAccessImage, shopItemQrAccessTitle, shopItemTitle,
          shopItemWorkingHours, shopListDistance, shopListFavoriteShop, shopListIcMapDm,
          shopListItemTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message reads
    // "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
