/*
 * Adds the price_button_new_view layout's views into a caller-supplied parent and binds four of
 * them: three DmTextView price texts and a FrameLayout holder. inflate requires a parent, attaches
 * the views to it and then runs bind on the parent itself, so the parent is the root. bind can
 * also be applied to any view that already contains these ids. The first missing id ends
 * construction with a NullPointerException.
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

public final class PriceButtonNewViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView priceNewItemDiscountDiscountPriceText;

  @NonNull
  public final DmTextView priceNewItemDiscountRegularPriceText;

  @NonNull
  public final FrameLayout priceNewItemHolder;

  @NonNull
  public final DmTextView priceNewItemRegularPriceText;

  private PriceButtonNewViewBinding(@NonNull View rootView,
      @NonNull DmTextView priceNewItemDiscountDiscountPriceText,
      @NonNull DmTextView priceNewItemDiscountRegularPriceText,
      @NonNull FrameLayout priceNewItemHolder, @NonNull DmTextView priceNewItemRegularPriceText) {
    this.rootView = rootView;
    this.priceNewItemDiscountDiscountPriceText = priceNewItemDiscountDiscountPriceText;
    this.priceNewItemDiscountRegularPriceText = priceNewItemDiscountRegularPriceText;
    this.priceNewItemHolder = priceNewItemHolder;
    this.priceNewItemRegularPriceText = priceNewItemRegularPriceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Since inflate binds parent, this is the caller's ViewGroup, not a view created from the
    // layout.
    return rootView;
  }

  @NonNull
  public static PriceButtonNewViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, the id left in 'id' is reported.
    int id;
    missingId: {
      id = R.id.price_new_item_discount_discount_price_text;
      // Lookups follow field order; when several children are missing, only the first in this
      // order is named.
      DmTextView priceNewItemDiscountDiscountPriceText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceNewItemDiscountDiscountPriceText == null) {
        break missingId;
      }

      id = R.id.price_new_item_discount_regular_price_text;
      DmTextView priceNewItemDiscountRegularPriceText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceNewItemDiscountRegularPriceText == null) {
        break missingId;
      }

      id = R.id.price_new_item_holder;
      FrameLayout priceNewItemHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceNewItemHolder == null) {
        break missingId;
      }

      id = R.id.price_new_item_regular_price_text;
      DmTextView priceNewItemRegularPriceText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceNewItemRegularPriceText == null) {
        break missingId;
      }

      return new PriceButtonNewViewBinding(rootView, priceNewItemDiscountDiscountPriceText,
          priceNewItemDiscountRegularPriceText, priceNewItemHolder, priceNewItemRegularPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PriceButtonNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time; this check throws before inflate could run
    // with no parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the views to parent. A second call on
    // the same parent therefore adds another copy, and bind then returns the first-found match for
    // each id.
    inflater.inflate(R.layout.price_button_new_view, parent);
    return bind(parent);
  }
}
