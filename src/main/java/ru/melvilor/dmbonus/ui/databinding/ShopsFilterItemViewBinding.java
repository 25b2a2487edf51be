/*
 * Gives typed access to six child views of the shops_filter_item_view layout and to its
 * ConstraintLayout root. The inflate overloads inflate the layout detached, add it to the parent
 * only when attachToParent is true, and pass the result to bind. bind resolves the children by ID
 * in the same order as the fields. If one is absent, it throws NullPointerException naming that
 * ID.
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

public final class ShopsFilterItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shopFilterAction;

  @NonNull
  public final DmTextView shopFilterDistance;

  @NonNull
  public final ImageView shopFilterFavoriteShop;

  @NonNull
  public final LinearLayout shopFilterMetroContainer;

  @NonNull
  public final DmTextView shopFilterTitle;

  /**
   * Uses the same ID constant that ShopListItemViewBinding looks up; findChildViewById only
   * searches under the root it is given, so each binding finds this view in its own layout.
   */
  @NonNull
  public final ImageView shopListIcMapDm;

  private ShopsFilterItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shopFilterAction, @NonNull DmTextView shopFilterDistance,
      @NonNull ImageView shopFilterFavoriteShop, @NonNull LinearLayout shopFilterMetroContainer,
      @NonNull DmTextView shopFilterTitle, @NonNull ImageView shopListIcMapDm) {
    this.rootView = rootView;
    this.shopFilterAction = shopFilterAction;
    this.shopFilterDistance = shopFilterDistance;
    this.shopFilterFavoriteShop = shopFilterFavoriteShop;
    this.shopFilterMetroContainer = shopFilterMetroContainer;
    this.shopFilterTitle = shopFilterTitle;
    this.shopListIcMapDm = shopListIcMapDm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopsFilterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopsFilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root; with attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.shops_filter_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopsFilterItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the ID that failed, skipping the
    // constructor call.
    missingId: {
      id = R.ViewIds.shop_filter_action;
      ImageView shopFilterAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopFilterAction == null) {
        break missingId;
      }

      id = R.ViewIds.shop_filter_distance;
      DmTextView shopFilterDistance = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (shopFilterDistance == null) {
        break missingId;
      }

      id = R.ViewIds.shop_filter_favorite_shop;
      ImageView shopFilterFavoriteShop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopFilterFavoriteShop == null) {
        break missingId;
      }

      id = R.ViewIds.shop_filter_metro_container;
      LinearLayout shopFilterMetroContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopFilterMetroContainer == null) {
        break missingId;
      }

      id = R.ViewIds.shop_filter_title;
      DmTextView shopFilterTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (shopFilterTitle == null) {
        break missingId;
      }

      id = R.ViewIds.shop_list_ic_map_dm;
      ImageView shopListIcMapDm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopListIcMapDm == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ShopsFilterItemViewBinding((ConstraintLayout) rootView, shopFilterAction,
          shopFilterDistance, shopFilterFavoriteShop, shopFilterMetroContainer, shopFilterTitle,
          shopListIcMapDm);
    }
    // Builds the message from the resource name of the ID that failed, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
