/*
 * Binds the product_favorite_delivery_method_view layout, whose root must be a LinearLayout, to an
 * object. The object exposes that root again as the container field, along with a
 * ShimmerFrameLayout and three DmTextViews. inflate produces the root without attaching it,
 * appends it to a parent only on request, and hands it to bind. bind resolves the root first, then
 * finds the four descendants by id in order. It throws a NullPointerException naming the first one
 * it cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductFavoriteDeliveryMethodViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout productFavoriteDeliveryMethodContainer;

  @NonNull
  public final DmTextView productFavoriteDeliveryMethodPlaceText;

  @NonNull
  public final ShimmerFrameLayout productFavoriteDeliveryMethodTimeShimmer;

  @NonNull
  public final DmTextView productFavoriteDeliveryMethodTimeText;

  @NonNull
  public final DmTextView productFavoriteDeliveryMethodTypeText;

  private ProductFavoriteDeliveryMethodViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout productFavoriteDeliveryMethodContainer,
      @NonNull DmTextView productFavoriteDeliveryMethodPlaceText,
      @NonNull ShimmerFrameLayout productFavoriteDeliveryMethodTimeShimmer,
      @NonNull DmTextView productFavoriteDeliveryMethodTimeText,
      @NonNull DmTextView productFavoriteDeliveryMethodTypeText) {
    this.rootView = rootView;
    this.productFavoriteDeliveryMethodContainer = productFavoriteDeliveryMethodContainer;
    this.productFavoriteDeliveryMethodPlaceText = productFavoriteDeliveryMethodPlaceText;
    this.productFavoriteDeliveryMethodTimeShimmer = productFavoriteDeliveryMethodTimeShimmer;
    this.productFavoriteDeliveryMethodTimeText = productFavoriteDeliveryMethodTimeText;
    this.productFavoriteDeliveryMethodTypeText = productFavoriteDeliveryMethodTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFavoriteDeliveryMethodViewBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up id, reported if that view is missing.
    int id;
    missingId: {
      // The container is the root cast to LinearLayout, taken before any lookup and without
      // setting id. A root of another type fails here with ClassCastException before any child is
      // searched. No break can occur until id is first assigned below, so the error path always
      // has an id to report.
      LinearLayout productFavoriteDeliveryMethodContainer = (LinearLayout) rootView;

      id = R.id.product_favorite_delivery_method_place_text;
      DmTextView productFavoriteDeliveryMethodPlaceText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (productFavoriteDeliveryMethodPlaceText == null) {
        break missingId;
      }

      id = R.id.product_favorite_delivery_method_time_shimmer;
      // The shimmer is checked between the place text and the time text. If both the shimmer and
      // the time text were absent, only the shimmer is reported, because checking stops at the
      // first miss.
      ShimmerFrameLayout productFavoriteDeliveryMethodTimeShimmer =
          (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (productFavoriteDeliveryMethodTimeShimmer == null) {
        break missingId;
      }

      id = R.id.product_favorite_delivery_method_time_text;
      DmTextView productFavoriteDeliveryMethodTimeText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (productFavoriteDeliveryMethodTimeText == null) {
        break missingId;
      }

      // This is the last check, so reaching the return means all four searched views exist.
      id = R.id.product_favorite_delivery_method_type_text;
      DmTextView productFavoriteDeliveryMethodTypeText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (productFavoriteDeliveryMethodTypeText == null) {
        break missingId;
      }

      // getRoot() and productFavoriteDeliveryMethodContainer end up referring to the same
      // LinearLayout instance.
      return new ProductFavoriteDeliveryMethodViewBinding((LinearLayout) rootView,
          productFavoriteDeliveryMethodContainer, productFavoriteDeliveryMethodPlaceText,
          productFavoriteDeliveryMethodTimeShimmer, productFavoriteDeliveryMethodTimeText,
          productFavoriteDeliveryMethodTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProductFavoriteDeliveryMethodViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFavoriteDeliveryMethodViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root. That lets bind cast it
    // to LinearLayout, whether or not it is added to parent next.
    View root = inflater.inflate(R.layout.product_favorite_delivery_method_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
