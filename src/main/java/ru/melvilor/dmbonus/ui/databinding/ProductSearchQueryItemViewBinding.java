/*
 * Caches the nine views of the product_search_query_item_view layout, whose root must be a
 * ConstraintLayout. Both inflate overloads create the layout without attaching it, add it to a
 * parent themselves only when asked, and pass the newly inflated root to bind. bind resolves each
 * ID in order, casts the root only after every lookup succeeds, and throws naming the first absent
 * view.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductSearchQueryItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView productSearchArrow;

  @NonNull
  public final View productSearchBottomLine;

  @NonNull
  public final DmTextView productSearchQueryCategory;

  @NonNull
  public final ConstraintLayout productSearchQueryContainerRoot;

  @NonNull
  public final ConstraintLayout productSearchQueryContainerText;

  @NonNull
  public final ImageView productSearchQueryImage;

  @NonNull
  public final DmTextView productSearchQueryPrice;

  @NonNull
  public final DmTextView productSearchQueryPriceOld;

  @NonNull
  public final DmTextView productSearchQueryText;

  private ProductSearchQueryItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView productSearchArrow, @NonNull View productSearchBottomLine,
      @NonNull DmTextView productSearchQueryCategory,
      @NonNull ConstraintLayout productSearchQueryContainerRoot,
      @NonNull ConstraintLayout productSearchQueryContainerText,
      @NonNull ImageView productSearchQueryImage, @NonNull DmTextView productSearchQueryPrice,
      @NonNull DmTextView productSearchQueryPriceOld, @NonNull DmTextView productSearchQueryText) {
    this.rootView = rootView;
    this.productSearchArrow = productSearchArrow;
    this.productSearchBottomLine = productSearchBottomLine;
    this.productSearchQueryCategory = productSearchQueryCategory;
    this.productSearchQueryContainerRoot = productSearchQueryContainerRoot;
    this.productSearchQueryContainerText = productSearchQueryContainerText;
    this.productSearchQueryImage = productSearchQueryImage;
    this.productSearchQueryPrice = productSearchQueryPrice;
    this.productSearchQueryPriceOld = productSearchQueryPriceOld;
    this.productSearchQueryText = productSearchQueryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSearchQueryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSearchQueryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies LayoutParams and the returned View is
    // the layout's own root; that root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.product_search_query_item_view, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the binding's root the inflated view in both cases; with
      // attachToParent true or false, getRoot() returns root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSearchQueryItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Any null result from ViewBindings.findChildViewById jumps past the return to the error path. Only the first
    // missing view is ever reported.
    missingId: {
      // If product_search_arrow is absent, the message names it and none of the later IDs are
      // looked up.
      id = R.id.product_search_arrow;
      ImageView productSearchArrow = ViewBindings.findChildViewById(rootView, id);
      if (productSearchArrow == null) {
        break missingId;
      }

      id = R.id.product_search_bottom_line;
      View productSearchBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (productSearchBottomLine == null) {
        break missingId;
      }

      id = R.id.product_search_query_category;
      DmTextView productSearchQueryCategory = ViewBindings.findChildViewById(rootView, id);
      if (productSearchQueryCategory == null) {
        break missingId;
      }

      id = R.id.product_search_query_container_root;
      ConstraintLayout productSearchQueryContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (productSearchQueryContainerRoot == null) {
        break missingId;
      }

      id = R.id.product_search_query_container_text;
      ConstraintLayout productSearchQueryContainerText = ViewBindings.findChildViewById(rootView, id);
      if (productSearchQueryContainerText == null) {
        break missingId;
      }

      id = R.id.product_search_query_image;
      ImageView productSearchQueryImage = ViewBindings.findChildViewById(rootView, id);
      if (productSearchQueryImage == null) {
        break missingId;
      }

      id = R.id.product_search_query_price;
      DmTextView productSearchQueryPrice = ViewBindings.findChildViewById(rootView, id);
      if (productSearchQueryPrice == null) {
        break missingId;
      }

      id = R.id.product_search_query_price_old;
      DmTextView productSearchQueryPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (productSearchQueryPriceOld == null) {
        break missingId;
      }

      id = R.id.product_search_query_text;
      DmTextView productSearchQueryText = ViewBindings.findChildViewById(rootView, id);
      if (productSearchQueryText == null) {
        break missingId;
      }

      // The cast is reached only after every lookup succeeds. A root of the wrong type that has
      // all its children therefore fails here, not with the missing-view message.
      return new ProductSearchQueryItemViewBinding((ConstraintLayout) rootView, productSearchArrow,
          productSearchBottomLine, productSearchQueryCategory, productSearchQueryContainerRoot,
          productSearchQueryContainerText, productSearchQueryImage, productSearchQueryPrice,
          productSearchQueryPriceOld, productSearchQueryText);
    }
    // id still holds the ID of the lookup that failed, for example R.id.product_search_query_price
    // when that check broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
