/*
 * Binds a store-item layout whose ConstraintLayout root holds three text views: availability, info
 * and title. Both inflate paths inflate the layout and then call bind. bind finds each child by
 * id, throws for the first absent one and otherwise wraps the views in an immutable binding.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductStoreItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DmTextView productStoreItemAvailableInstore;

  @NonNull
  public final DmTextView productStoreItemInfo;

  @NonNull
  public final DmTextView productStoreItemTitle;

  /**
   * Reachable only from bind after every lookup succeeded, so callers can use the public fields
   * without null checks.
   */
  private ProductStoreItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextView productStoreItemAvailableInstore, @NonNull DmTextView productStoreItemInfo,
      @NonNull DmTextView productStoreItemTitle) {
    this.rootView = rootView;
    this.productStoreItemAvailableInstore = productStoreItemAvailableInstore;
    this.productStoreItemInfo = productStoreItemInfo;
    this.productStoreItemTitle = productStoreItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductStoreItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is a detached view without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStoreItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind
    // expects; the parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.product_store_item_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, as addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStoreItemViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id set.
    int id;
    // Order matters for the error only: with product_store_item_info missing, id is left at that
    // id, and the title lookup never runs.
    missingId: {
      id = R.id.product_store_item_available_instore;
      DmTextView productStoreItemAvailableInstore = ViewBindings.findChildViewById(rootView, id);
      if (productStoreItemAvailableInstore == null) {
        break missingId;
      }

      id = R.id.product_store_item_info;
      DmTextView productStoreItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (productStoreItemInfo == null) {
        break missingId;
      }

      id = R.id.product_store_item_title;
      DmTextView productStoreItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (productStoreItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ProductStoreItemViewBinding((ConstraintLayout) rootView,
          productStoreItemAvailableInstore, productStoreItemInfo, productStoreItemTitle);
    }
    // The name from getResourceName makes the exception name the entry, such as
    // product_store_item_title, instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
