/*
 * Binds the eleven named child views of the product_personal_price_item_view layout to typed
 * public fields so callers can reach them without searching the view tree themselves. A caller
 * either uses inflate, which adds the layout's views straight into the given parent and then binds
 * that parent, or calls bind on a view that already contains the layout. bind looks each id up in
 * a fixed order and builds the object only when every view is found. The first id that cannot be
 * found ends the lookup with a NullPointerException that names that resource.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Holds references only and changes no view state; every field is final and set once by the
 * private constructor, so each instance comes from bind.
 */
public final class ProductPersonalPriceItemViewBinding implements ViewBinding {
  /**
   * The view the children were found under; for a binding made by inflate this is the caller's
   * parent, not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView productPersonalPriceHint;

  /**
   * Declared as PriceItemView, so bind fails with a ClassCastException if the layout places a view
   * of another class under this id.
   */
  @NonNull
  public final PriceItemView productPersonalPriceItemView;

  @NonNull
  public final DmTextView productPersonalPriceItemViewBasePrice;

  @NonNull
  public final ConstraintLayout productPersonalPriceItemViewBasePriceContainer;

  @NonNull
  public final View productPersonalPriceItemViewBasePriceFade;

  @NonNull
  public final DmTextView productPersonalPriceItemViewBasePriceOld;

  @NonNull
  public final View productPersonalPriceItemViewBasePriceOldStrokeLine;

  @NonNull
  public final DmTextView productPersonalPriceItemViewBasePriceTitle;

  @NonNull
  public final ImageView productPersonalPriceItemViewPersonalPriceIcon;

  @NonNull
  public final LinearLayout productPersonalPriceItemViewPriceContainer;

  @NonNull
  public final DmTextView productPersonalPriceTitle;

  /**
   * Private, so the only way in is bind, which passes every argument only after checking that it
   * is non-null.
   */
  private ProductPersonalPriceItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView productPersonalPriceHint, @NonNull PriceItemView productPersonalPriceItemView,
      @NonNull DmTextView productPersonalPriceItemViewBasePrice,
      @NonNull ConstraintLayout productPersonalPriceItemViewBasePriceContainer,
      @NonNull View productPersonalPriceItemViewBasePriceFade,
      @NonNull DmTextView productPersonalPriceItemViewBasePriceOld,
      @NonNull View productPersonalPriceItemViewBasePriceOldStrokeLine,
      @NonNull DmTextView productPersonalPriceItemViewBasePriceTitle,
      @NonNull ImageView productPersonalPriceItemViewPersonalPriceIcon,
      @NonNull LinearLayout productPersonalPriceItemViewPriceContainer,
      @NonNull DmTextView productPersonalPriceTitle) {
    this.rootView = rootView;
    this.productPersonalPriceHint = productPersonalPriceHint;
    this.productPersonalPriceItemView = productPersonalPriceItemView;
    this.productPersonalPriceItemViewBasePrice = productPersonalPriceItemViewBasePrice;
    this.productPersonalPriceItemViewBasePriceContainer = productPersonalPriceItemViewBasePriceContainer;
    this.productPersonalPriceItemViewBasePriceFade = productPersonalPriceItemViewBasePriceFade;
    this.productPersonalPriceItemViewBasePriceOld = productPersonalPriceItemViewBasePriceOld;
    this.productPersonalPriceItemViewBasePriceOldStrokeLine = productPersonalPriceItemViewBasePriceOldStrokeLine;
    this.productPersonalPriceItemViewBasePriceTitle = productPersonalPriceItemViewBasePriceTitle;
    this.productPersonalPriceItemViewPersonalPriceIcon = productPersonalPriceItemViewPersonalPriceIcon;
    this.productPersonalPriceItemViewPriceContainer = productPersonalPriceItemViewPriceContainer;
    this.productPersonalPriceTitle = productPersonalPriceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns exactly the view given to bind, so after inflate it is the parent ViewGroup the
    // caller supplied.
    return rootView;
  }

  @NonNull
  public static ProductPersonalPriceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null parent into
    // an immediate NullPointerException with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout's views to parent and
    // returns parent, so the result can be ignored and the children are then searched for under
    // parent.
    inflater.inflate(R.layout.product_personal_price_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductPersonalPriceItemViewBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a failed lookup it still names the
    // missing view for the error message below the block.
    int id;
    // Any break out of this labelled block skips the constructor and lands at the exception;
    // running off the end is impossible because the block ends in a return.
    missingId: {
      id = R.id.product_personal_price_hint;
      // findChildViewById searches below rootView, and its generic result is cast to DmTextView at
      // this assignment, so a wrong view class throws here instead of yielding null.
      DmTextView productPersonalPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (productPersonalPriceHint == null) {
        break missingId;
      }

      id = R.id.product_personal_price_item_view;
      PriceItemView productPersonalPriceItemView = ViewBindings.findChildViewById(rootView, id);
      if (productPersonalPriceItemView == null) {
        break missingId;
      }

      id = R.id.product_personal_price_item_view_base_price;
      DmTextView productPersonalPriceItemViewBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (productPersonalPriceItemViewBasePrice == null) {
        break missingId;
      }

      id = R.id.product_personal_price_item_view_base_price_container;
      ConstraintLayout productPersonalPriceItemViewBasePriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (productPersonalPriceItemViewBasePriceContainer == null) {
        break missingId;
      }

      id = R.id.product_personal_price_item_view_base_price_fade;
      View productPersonalPriceItemViewBasePriceFade = ViewBindings.findChildViewById(rootView, id);
      if (productPersonalPriceItemViewBasePriceFade == null) {
        break missingId;
      }

      id = R.id.product_personal_price_item_view_base_price_old;
      DmTextView productPersonalPriceItemViewBasePriceOld = ViewBindings.findChildViewById(rootView, id);
      if (productPersonalPriceItemViewBasePriceOld == null) {
        break missingId;
      }

      id = R.id.product_personal_price_item_view_base_price_old_stroke_line;
      View productPersonalPriceItemViewBasePriceOldStrokeLine = ViewBindings.findChildViewById(rootView, id);
      if (productPersonalPriceItemViewBasePriceOldStrokeLine == null) {
        break missingId;
      }

      id = R.id.product_personal_price_item_view_base_price_title;
      DmTextView productPersonalPriceItemViewBasePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (productPersonalPriceItemViewBasePriceTitle == null) {
        break missingId;
      }

      id = R.id.product_personal_price_item_view_personal_price_icon;
      ImageView productPersonalPriceItemViewPersonalPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (productPersonalPriceItemViewPersonalPriceIcon == null) {
        break missingId;
      }

      id = R.id.product_personal_price_item_view_price_container;
      LinearLayout productPersonalPriceItemViewPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (productPersonalPriceItemViewPriceContainer == null) {
        break missingId;
      }

      id = R.id.product_personal_price_title;
      DmTextView productPersonalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (productPersonalPriceTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ProductPersonalPriceItemViewBinding((View) rootView, productPersonalPriceHint,
          productPersonalPriceItemView, productPersonalPriceItemViewBasePrice,
          productPersonalPriceItemViewBasePriceContainer, productPersonalPriceItemViewBasePriceFade,
          productPersonalPriceItemViewBasePriceOld, productPersonalPriceItemViewBasePriceOldStrokeLine,
          productPersonalPriceItemViewBasePriceTitle, productPersonalPriceItemViewPersonalPriceIcon,
          productPersonalPriceItemViewPriceContainer, productPersonalPriceTitle);
    }
    // Example: if the hint is found but product_personal_price_item_view is missing, id still
    // holds that second id, so the message carries its full package:id/name form and the remaining
    // nine ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
