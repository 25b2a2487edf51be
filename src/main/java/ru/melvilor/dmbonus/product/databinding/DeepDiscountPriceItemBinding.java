/*
 * Binds a layout holding a PriceItemView, a BigButtItemView and a DeepDiscountProgressBarView to
 * typed fields. inflate adds the layout's views into the given parent and then passes that parent
 * to bind, so the parent becomes the binding's root. bind looks up the three children by ID in a
 * fixed order and stops at the first one not found.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItemView;
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView;
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBarView;

public final class DeepDiscountPriceItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PriceItemView deepDiscountPrice;

  @NonNull
  public final BigButtItemView deepDiscountPriceButton;

  @NonNull
  public final DeepDiscountProgressBarView deepDiscountPriceProgressBar;

  private DeepDiscountPriceItemBinding(@NonNull View rootView,
      @NonNull PriceItemView deepDiscountPrice, @NonNull BigButtItemView deepDiscountPriceButton,
      @NonNull DeepDiscountProgressBarView deepDiscountPriceProgressBar) {
    this.rootView = rootView;
    this.deepDiscountPrice = deepDiscountPrice;
    this.deepDiscountPriceButton = deepDiscountPriceButton;
    this.deepDiscountPriceProgressBar = deepDiscountPriceProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepDiscountPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent is rejected here
    // explicitly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which lets bind find them as its
    // children.
    inflater.inflate(R.layout.deep_discount_price_item, parent);
    return bind(parent);
  }

  @NonNull
  public static DeepDiscountPriceItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Every missing view breaks out of this block to the exception below, and only a complete set
    // of views returns a binding.
    missingId: {
      id = R.id.deep_discount_price;
      PriceItemView deepDiscountPrice = (PriceItemView) ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountPrice == null) {
        break missingId;
      }

      id = R.id.deep_discount_price_button;
      BigButtItemView deepDiscountPriceButton = (BigButtItemView) ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountPriceButton == null) {
        break missingId;
      }

      id = R.id.deep_discount_price_progress_bar;
      DeepDiscountProgressBarView deepDiscountPriceProgressBar =
          (DeepDiscountProgressBarView) ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountPriceProgressBar == null) {
        break missingId;
      }

      return new DeepDiscountPriceItemBinding(rootView, deepDiscountPrice,
          deepDiscountPriceButton, deepDiscountPriceProgressBar);
    }
    // Converts the failed ID to its resource name so the exception message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
