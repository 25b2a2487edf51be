/*
 * Collects the five ShimmerFrameLayout children of the checkout shimmer layout into typed fields.
 * inflate attaches the layout to a parent and then binds that parent. bind looks up the button,
 * image, two name and total placeholders in that order and returns a binding only if all five are
 * present. Otherwise it throws, naming the first missing id.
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
import ru.melvilor.dmbonus.ui.R.ViewIds;

/**
 * Every field has the same type, so a view that exists with one of these ids but a different class
 * fails at the cast in bind, not at the null check.
 */
public final class GoodsCheckoutShimmerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * These ShimmerFrameLayout fields belong to the Facebook shimmer library. The binding only
   * stores them, and starting or stopping their animation is left to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout goodsShimmerButton;

  @NonNull
  public final ShimmerFrameLayout goodsShimmerImage;

  @NonNull
  public final ShimmerFrameLayout goodsShimmerName1;

  @NonNull
  public final ShimmerFrameLayout goodsShimmerName2;

  @NonNull
  public final ShimmerFrameLayout goodsShimmerTotal;

  private GoodsCheckoutShimmerViewBinding(@NonNull View rootView,
      @NonNull ShimmerFrameLayout goodsShimmerButton,
      @NonNull ShimmerFrameLayout goodsShimmerImage,
      @NonNull ShimmerFrameLayout goodsShimmerName1,
      @NonNull ShimmerFrameLayout goodsShimmerName2,
      @NonNull ShimmerFrameLayout goodsShimmerTotal) {
    this.rootView = rootView;
    this.goodsShimmerButton = goodsShimmerButton;
    this.goodsShimmerImage = goodsShimmerImage;
    this.goodsShimmerName1 = goodsShimmerName1;
    this.goodsShimmerName2 = goodsShimmerName2;
    this.goodsShimmerTotal = goodsShimmerTotal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsCheckoutShimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
    throw new NullPointerException("parent");
  }

    // Attaches the inflated views to parent, which therefore becomes the root that getRoot
    // returns.
    inflater.inflate(R.layout.goods_checkout_shimmer_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodsCheckoutShimmerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // A null result breaks out with id set to the view that was not found, so the lookups after it
    // are skipped and only that first gap is reported. For example, if goods_shimmer_name_1 is
    // missing, neither name_2 nor total is checked.
    missingId: {
      id = ViewIds.goods_shimmer_button;
      ShimmerFrameLayout goodsShimmerButton = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsShimmerButton == null) {
        break missingId;
      }

      id = ViewIds.goods_shimmer_image;
      ShimmerFrameLayout goodsShimmerImage = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsShimmerImage == null) {
        break missingId;
      }

      id = ViewIds.goods_shimmer_name_1;
      ShimmerFrameLayout goodsShimmerName1 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsShimmerName1 == null) {
        break missingId;
      }

      id = ViewIds.goods_shimmer_name_2;
      ShimmerFrameLayout goodsShimmerName2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsShimmerName2 == null) {
        break missingId;
      }

      id = ViewIds.goods_shimmer_total;
      ShimmerFrameLayout goodsShimmerTotal = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsShimmerTotal == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views, so the binding never holds a null.
      return new GoodsCheckoutShimmerViewBinding(rootView, goodsShimmerButton, goodsShimmerImage,
          goodsShimmerName1, goodsShimmerName2, goodsShimmerTotal);
    }
    // The id is turned into its resource name so the exception tells which shimmer view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
