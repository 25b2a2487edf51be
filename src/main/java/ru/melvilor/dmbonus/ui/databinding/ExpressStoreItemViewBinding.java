/*
 * Binds the express store row, a ConstraintLayout root with a divider, distance and title labels,
 * a favorite-shop icon and a metro container. Callers either inflate
 * R.layout.express_store_item_view, optionally adding it to a parent, or pass an existing root to
 * bind. bind resolves the five children in order and returns a binding whose getRoot is typed as
 * ConstraintLayout. A missing child raises an exception with its ID, and a root of another type
 * fails on the cast in the return statement.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ExpressStoreItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so no cast is made and any widget with the divider ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final DmTextView expressStoreItemDistance;

  @NonNull
  public final ImageView expressStoreItemFavoriteShop;

  /**
   * Only the container is bound; views placed inside it have no fields in this binding.
   */
  @NonNull
  public final LinearLayout expressStoreItemMetroContainer;

  @NonNull
  public final DmTextView expressStoreItemTitle;

  private ExpressStoreItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull DmTextView expressStoreItemDistance,
      @NonNull ImageView expressStoreItemFavoriteShop,
      @NonNull LinearLayout expressStoreItemMetroContainer,
      @NonNull DmTextView expressStoreItemTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.expressStoreItemDistance = expressStoreItemDistance;
    this.expressStoreItemFavoriteShop = expressStoreItemFavoriteShop;
    this.expressStoreItemMetroContainer = expressStoreItemMetroContainer;
    this.expressStoreItemTitle = expressStoreItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressStoreItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.divider;
      // Unlike the other lookups there is no cast here, so this step can fail only when the view
      // is absent, not because of its type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.express_store_item_distance;
      DmTextView expressStoreItemDistance = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (expressStoreItemDistance == null) {
        break missingId;
      }

      id = R.id.express_store_item_favorite_shop;
      ImageView expressStoreItemFavoriteShop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expressStoreItemFavoriteShop == null) {
        break missingId;
      }

      id = R.id.express_store_item_metro_container;
      LinearLayout expressStoreItemMetroContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expressStoreItemMetroContainer == null) {
        break missingId;
      }

      id = R.id.express_store_item_title;
      DmTextView expressStoreItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (expressStoreItemTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A non-ConstraintLayout root with every child
      // present throws ClassCastException, while one that lacks a child throws the missing-ID
      // error first.
      return new ExpressStoreItemViewBinding((ConstraintLayout) rootView, divider,
          expressStoreItemDistance, expressStoreItemFavoriteShop, expressStoreItemMetroContainer,
          expressStoreItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpressStoreItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The row is inflated detached and added
   * with addView afterwards, so bind always receives the store row itself.
   */
  @NonNull
  public static ExpressStoreItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.express_store_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
