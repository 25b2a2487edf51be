/*
 * Holds direct references to the fourteen views of the product_new_price_item_view layout, so
 * callers can reach each one without repeated ID lookups. inflate adds the layout into a required
 * parent and then hands that same parent to bind, so the binding's root is the parent itself
 * rather than a newly created view. bind looks up every ID in a fixed order and either builds the
 * instance or throws an exception naming the first ID it could not find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.label.LabelItemView;
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView;

/**
 * The constructor is private, so instances come only from bind, and bind constructs one only after
 * every lookup returned a view; every public field is therefore non-null once a binding exists.
 */
public final class ProductNewPriceItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView cumulativeDiscount;

  @NonNull
  public final DmTextView cumulativeDiscountFullPrice;

  @NonNull
  public final ShimmerFrameLayout priceShimmer;

  @NonNull
  public final DmTextView productPriceBonusesCount;

  @NonNull
  public final DmTextView productPriceBoxPriceHint;

  @NonNull
  public final DmTextView productPriceDiscount;

  @NonNull
  public final LabelItemView productPriceFavoriteCategory;

  @NonNull
  public final DmTextView productPriceForUnit;

  @NonNull
  public final DmTextView productPriceFullPrice;

  @NonNull
  public final DmTextView productPriceNewPrice;

  @NonNull
  public final StrikethroughTextItemView productPriceOldPrice;

  @NonNull
  public final DmTextView productPricePromocodeView;

  @NonNull
  public final DmTextView productPriceWithPromocodeView;

  @NonNull
  public final DmTextView productPriceWithoutPromocodeView;

  /**
   * Arguments are assigned by position, and most share the DmTextView type, so swapping two of
   * them in bind's call would still compile but would attach fields to the wrong views.
   */
  private ProductNewPriceItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView cumulativeDiscount, @NonNull DmTextView cumulativeDiscountFullPrice,
      @NonNull ShimmerFrameLayout priceShimmer, @NonNull DmTextView productPriceBonusesCount,
      @NonNull DmTextView productPriceBoxPriceHint, @NonNull DmTextView productPriceDiscount,
      @NonNull LabelItemView productPriceFavoriteCategory, @NonNull DmTextView productPriceForUnit,
      @NonNull DmTextView productPriceFullPrice, @NonNull DmTextView productPriceNewPrice,
      @NonNull StrikethroughTextItemView productPriceOldPrice,
      @NonNull DmTextView productPricePromocodeView,
      @NonNull DmTextView productPriceWithPromocodeView,
      @NonNull DmTextView productPriceWithoutPromocodeView) {
    this.rootView = rootView;
    this.cumulativeDiscount = cumulativeDiscount;
    this.cumulativeDiscountFullPrice = cumulativeDiscountFullPrice;
    this.priceShimmer = priceShimmer;
    this.productPriceBonusesCount = productPriceBonusesCount;
    this.productPriceBoxPriceHint = productPriceBoxPriceHint;
    this.productPriceDiscount = productPriceDiscount;
    this.productPriceFavoriteCategory = productPriceFavoriteCategory;
    this.productPriceForUnit = productPriceForUnit;
    this.productPriceFullPrice = productPriceFullPrice;
    this.productPriceNewPrice = productPriceNewPrice;
    this.productPriceOldPrice = productPriceOldPrice;
    this.productPricePromocodeView = productPricePromocodeView;
    this.productPriceWithPromocodeView = productPriceWithPromocodeView;
    this.productPriceWithoutPromocodeView = productPriceWithoutPromocodeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is inflated straight into it; the two-argument
   * LayoutInflater.inflate attaches the new views whenever the root it receives is non-null.
   */
  @NonNull
  public static ProductNewPriceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails early with the
    // message "parent" before LayoutInflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: with a non-null root, inflate returns that root, which is
    // already held in parent.
    inflater.inflate(R.layout.product_new_price_item_view, parent);
    // Because parent is bound, getRoot later returns the caller's parent, not any view created by
    // this call.
    return bind(parent);
  }

  /**
   * No inflation happens here, so rootView can be any view that already contains all fourteen IDs,
   * such as one inflated earlier.
   */
  @NonNull
  public static ProductNewPriceItemViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it is exactly the ID
    // whose lookup returned null.
    int id;
    // Any null result from ViewBindings.findChildViewById breaks out of this block to the single error path below.
    // Leaving the block by its end therefore always means a view was missing.
    missingId: {
      // Lookups run in this order. For example, if price_shimmer and product_price_discount are
      // both absent, the exception names price_shimmer because it is checked first and nothing
      // after it is tried.
      id = R.id.cumulative_discount;
      DmTextView cumulativeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeDiscount == null) {
        break missingId;
      }

      id = R.id.cumulative_discount_full_price;
      DmTextView cumulativeDiscountFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeDiscountFullPrice == null) {
        break missingId;
      }

      id = R.id.price_shimmer;
      ShimmerFrameLayout priceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (priceShimmer == null) {
        break missingId;
      }

      id = R.id.product_price_bonuses_count;
      DmTextView productPriceBonusesCount = ViewBindings.findChildViewById(rootView, id);
      if (productPriceBonusesCount == null) {
        break missingId;
      }

      id = R.id.product_price_box_price_hint;
      DmTextView productPriceBoxPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (productPriceBoxPriceHint == null) {
        break missingId;
      }

      id = R.id.product_price_discount;
      DmTextView productPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productPriceDiscount == null) {
        break missingId;
      }

      id = R.id.product_price_favorite_category;
      LabelItemView productPriceFavoriteCategory = ViewBindings.findChildViewById(rootView, id);
      if (productPriceFavoriteCategory == null) {
        break missingId;
      }

      id = R.id.product_price_for_unit;
      DmTextView productPriceForUnit = ViewBindings.findChildViewById(rootView, id);
      if (productPriceForUnit == null) {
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
      StrikethroughTextItemView productPriceOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPriceOldPrice == null) {
        break missingId;
      }

      id = R.id.product_price_promocode_view;
      DmTextView productPricePromocodeView = ViewBindings.findChildViewById(rootView, id);
      if (productPricePromocodeView == null) {
        break missingId;
      }

      id = R.id.product_price_with_promocode_view;
      DmTextView productPriceWithPromocodeView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceWithPromocodeView == null) {
        break missingId;
      }

      id = R.id.product_price_without_promocode_view;
      DmTextView productPriceWithoutPromocodeView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceWithoutPromocodeView == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded. rootView is passed without a
      // cast, so any View type is accepted as the root.
      return new ProductNewPriceItemViewBinding(rootView, cumulativeDiscount,
          cumulativeDiscountFullPrice, priceShimmer, productPriceBonusesCount,
          productPriceBoxPriceHint, productPriceDiscount, productPriceFavoriteCategory,
          productPriceForUnit, productPriceFullPrice, productPriceNewPrice, productPriceOldPrice,
          productPricePromocodeView, productPriceWithPromocodeView,
          productPriceWithoutPromocodeView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
