/*
 * Holds the arrow image and the two text views of the product_sizes_product_page21_item_view
 * layout under a ConstraintLayout root. inflate creates the layout without attaching it, attaches
 * it only when asked, and always passes the inflated root to bind. bind looks up the three IDs in
 * order and throws, naming the first absent one, before any instance is built.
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

public final class ProductSizesProductPage21ItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowBottomImage;

  @NonNull
  public final DmTextView availableSizes;

  @NonNull
  public final DmTextView selectedSize;

  private ProductSizesProductPage21ItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowBottomImage, @NonNull DmTextView availableSizes,
      @NonNull DmTextView selectedSize) {
    this.rootView = rootView;
    this.arrowBottomImage = arrowBottomImage;
    this.availableSizes = availableSizes;
    this.selectedSize = selectedSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSizesProductPage21ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams are derived for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSizesProductPage21ItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; any attachment happens on the next lines, so root is always
    // the layout's own top view.
    View root = inflater.inflate(R.layout.product_sizes_product_page21_item_view, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSizesProductPage21ItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow_bottom_image, available_sizes, selected_size. For example, if
    // only selected_size is absent, the first two lookups succeed and the exception names
    // selected_size.
    missingId: {
      id = R.id.arrow_bottom_image;
      ImageView arrowBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottomImage == null) {
        break missingId;
      }

      id = R.id.available_sizes;
      DmTextView availableSizes = ViewBindings.findChildViewById(rootView, id);
      if (availableSizes == null) {
        break missingId;
      }

      id = R.id.selected_size;
      DmTextView selectedSize = ViewBindings.findChildViewById(rootView, id);
      if (selectedSize == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three views are found, so a root of
      // another type throws ClassCastException rather than the missing-view message.
      return new ProductSizesProductPage21ItemViewBinding((ConstraintLayout) rootView, arrowBottomImage, availableSizes, selectedSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means every binding that is returned has all of its fields populated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
