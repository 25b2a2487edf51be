/*
 * Binds the product_promocodes_item_view layout, rooted in a ConstraintLayout, to an object
 * exposing its single RecyclerView. inflate creates the root detached, adds it to a parent only
 * when attachToParent is true, and then binds the root. bind throws a NullPointerException naming
 * product_promocodes_recycler if that view is not found beneath the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;

public final class ProductPromocodesItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView productPromocodesRecycler;

  private ProductPromocodesItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView productPromocodesRecycler) {
    this.rootView = rootView;
    this.productPromocodesRecycler = productPromocodesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPromocodesItemViewBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up id, reported if that view is missing.
    int id;
    // With one lookup, the error path can only ever report the recycler's id.
    missingId: {
      id = R.id.product_promocodes_recycler;
      RecyclerView productPromocodesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productPromocodesRecycler == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once the recycler has been found. So a wrong root type
      // surfaces as ClassCastException, and a missing recycler surfaces as the
      // NullPointerException below.
      return new ProductPromocodesItemViewBinding((ConstraintLayout) rootView,
          productPromocodesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProductPromocodesItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root stays detached and gets no parent-derived layout
    // params. The caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPromocodesItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than parent, and it is only appended to parent by the
    // addView below.
    View root = inflater.inflate(R.layout.product_promocodes_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
