/*
 * Binds the four views of the product_size_item_view layout to a FrameLayout root. The inflate
 * overloads inflate without attaching, add the result to a parent only on request, and hand the
 * new root to bind. bind resolves each ID in turn and throws, naming the first one that is absent,
 * before any instance is built.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductSizeItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View sizeItemViewInBasket;

  @NonNull
  public final DmTextView sizeItemViewManufacturerSize;

  @NonNull
  public final DmTextView sizeItemViewSize;

  @NonNull
  public final DmTextView sizeItemViewSizeLinear;

  private ProductSizeItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull View sizeItemViewInBasket, @NonNull DmTextView sizeItemViewManufacturerSize,
      @NonNull DmTextView sizeItemViewSize, @NonNull DmTextView sizeItemViewSizeLinear) {
    this.rootView = rootView;
    this.sizeItemViewInBasket = sizeItemViewInBasket;
    this.sizeItemViewManufacturerSize = sizeItemViewManufacturerSize;
    this.sizeItemViewSize = sizeItemViewSize;
    this.sizeItemViewSizeLinear = sizeItemViewSizeLinear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSizeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSizeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself; with true it would return parent,
    // and bind would then receive parent instead of the inflated view.
    View root = inflater.inflate(R.layout.product_size_item_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSizeItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that lookup's ID. For example, if the first
    // two lookups succeed and the third fails, id is R.id.size_item_view_size.
    missingId: {
      id = R.id.size_item_view_in_basket;
      View sizeItemViewInBasket = ViewBindings.findChildViewById(rootView, id);
      if (sizeItemViewInBasket == null) {
        break missingId;
      }

      id = R.id.size_item_view_manufacturer_size;
      DmTextView sizeItemViewManufacturerSize = ViewBindings.findChildViewById(rootView, id);
      if (sizeItemViewManufacturerSize == null) {
        break missingId;
      }

      id = R.id.size_item_view_size;
      DmTextView sizeItemViewSize = ViewBindings.findChildViewById(rootView, id);
      if (sizeItemViewSize == null) {
        break missingId;
      }

      id = R.id.size_item_view_size_linear;
      DmTextView sizeItemViewSizeLinear = ViewBindings.findChildViewById(rootView, id);
      if (sizeItemViewSizeLinear == null) {
        break missingId;
      }

      return new ProductSizeItemViewBinding((FrameLayout) rootView, sizeItemViewInBasket,
          sizeItemViewManufacturerSize, sizeItemViewSize, sizeItemViewSizeLinear);
    }
    // getResourceName supplies the full resource name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
