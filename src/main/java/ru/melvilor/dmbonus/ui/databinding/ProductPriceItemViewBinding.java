/*
 * Holds the views of an inflated price layout as typed, non-null fields: text views for bonuses,
 * currency, discount and prices, two ConstraintLayout holders, a stroke line and the root
 * LinearLayout. Both inflate methods build the view tree and then hand it to bind. Code that
 * already has a view tree can call bind directly. bind looks up every required child by id and
 * throws at the first one it cannot find. Otherwise it builds the binding through the private
 * constructor, so an instance never holds a missing view.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductPriceItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DmTextView productPriceBonusesCount;

  @NonNull
  public final DmTextView productPriceCurrency;

  @NonNull
  public final DmTextView productPriceDiscount;

  @NonNull
  public final ConstraintLayout productPriceDiscountHolder;

  @NonNull
  public final DmTextView productPriceDiscountMinus;

  @NonNull
  public final DmTextView productPriceDiscountPercent;

  @NonNull
  public final DmTextView productPriceFullPrice;

  @NonNull
  public final DmTextView productPriceNewPrice;

  @NonNull
  public final DmTextView productPriceOldPrice;

  @NonNull
  public final ConstraintLayout productPriceSaleContainer;

  /**
   * Typed as plain View, so only View methods are available on the stroke line without a cast.
   */
  @NonNull
  public final View productPriceStrokeLine;

  /**
   * Not a separate child: bind fills this from the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout productPricesAndCartContainer;

  private ProductPriceItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull DmTextView productPriceBonusesCount, @NonNull DmTextView productPriceCurrency,
      @NonNull DmTextView productPriceDiscount, @NonNull ConstraintLayout productPriceDiscountHolder,
      @NonNull DmTextView productPriceDiscountMinus, @NonNull DmTextView productPriceDiscountPercent,
      @NonNull DmTextView productPriceFullPrice, @NonNull DmTextView productPriceNewPrice,
      @NonNull DmTextView productPriceOldPrice, @NonNull ConstraintLayout productPriceSaleContainer,
      @NonNull View productPriceStrokeLine, @NonNull LinearLayout productPricesAndCartContainer) {
    this.rootView = rootView;
    this.productPriceBonusesCount = productPriceBonusesCount;
    this.productPriceCurrency = productPriceCurrency;
    this.productPriceDiscount = productPriceDiscount;
    this.productPriceDiscountHolder = productPriceDiscountHolder;
    this.productPriceDiscountMinus = productPriceDiscountMinus;
    this.productPriceDiscountPercent = productPriceDiscountPercent;
    this.productPriceFullPrice = productPriceFullPrice;
    this.productPriceNewPrice = productPriceNewPrice;
    this.productPriceOldPrice = productPriceOldPrice;
    this.productPriceSaleContainer = productPriceSaleContainer;
    this.productPriceStrokeLine = productPriceStrokeLine;
    this.productPricesAndCartContainer = productPricesAndCartContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPriceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the inflater has no parent to build layout params from,
    // and the returned root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPriceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent only
    // supplies layout params, and the inflater returns the inflated root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.product_price_item_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that requires a non-null parent because
      // addView is called on it.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the view has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ProductPriceItemViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id set.
    int id;
    // Lookups run in the order written, and only the first absent id is reported. If both
    // product_price_currency and product_price_discount are missing, id still holds the currency
    // id when the block is left, and the message names only that one.
    missingId: {
      id = R.id.product_price_bonuses_count;
      DmTextView productPriceBonusesCount = ViewBindings.findChildViewById(rootView, id);
      if (productPriceBonusesCount == null) {
        break missingId;
      }

      id = R.id.product_price_currency;
      DmTextView productPriceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (productPriceCurrency == null) {
        break missingId;
      }

      id = R.id.product_price_discount;
      DmTextView productPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productPriceDiscount == null) {
        break missingId;
      }

      id = R.id.product_price_discount_holder;
      ConstraintLayout productPriceDiscountHolder = ViewBindings.findChildViewById(rootView, id);
      if (productPriceDiscountHolder == null) {
        break missingId;
      }

      id = R.id.product_price_discount_minus;
      DmTextView productPriceDiscountMinus = ViewBindings.findChildViewById(rootView, id);
      if (productPriceDiscountMinus == null) {
        break missingId;
      }

      id = R.id.product_price_discount_percent;
      DmTextView productPriceDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (productPriceDiscountPercent == null) {
        break missingId;
      }

      id = R.id.product_price_full_price;
      DmTextView productPriceFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPriceFullPrice == null) {
        break missingId;
      }

      id = R.id.product_price_new_price;
      DmTextView productPriceNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPriceNewPrice == null) {
        break missingId;
      }

      id = R.id.product_price_old_price;
      DmTextView productPriceOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPriceOldPrice == null) {
        break missingId;
      }

      id = R.id.product_price_sale_container;
      ConstraintLayout productPriceSaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (productPriceSaleContainer == null) {
        break missingId;
      }

      id = R.id.product_price_stroke_line;
      View productPriceStrokeLine = ViewBindings.findChildViewById(rootView, id);
      if (productPriceStrokeLine == null) {
        break missingId;
      }

      // The root is reused for this field instead of being looked up by id, so the layout's root
      // must be a LinearLayout.
      LinearLayout productPricesAndCartContainer = (LinearLayout) rootView;

      // Casting rootView to LinearLayout throws ClassCastException when bind is given a tree whose
      // root is another type, even if every child was found.
      return new ProductPriceItemViewBinding((LinearLayout) rootView, productPriceBonusesCount,
          productPriceCurrency, productPriceDiscount, productPriceDiscountHolder,
          productPriceDiscountMinus, productPriceDiscountPercent, productPriceFullPrice,
          productPriceNewPrice, productPriceOldPrice, productPriceSaleContainer,
          productPriceStrokeLine, productPricesAndCartContainer);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so a
    // missing currency view is reported with an entry of product_price_currency rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
