/*
 * Collects the eight child views of the checkout goods layout into typed references: a plus
 * button, two barriers, a counter, name, thumbnail, and current and old total text views. inflate
 * attaches the layout to a given parent and binds that parent. bind looks each view up by id in a
 * fixed order and returns the binding only if all are present. Otherwise it throws, naming the
 * first missing id.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.R.ViewIds;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.counter.CounterItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * The constructor is private, so instances come only from bind, and every field refers to a view
 * found under the root.
 */
public final class GoodsCheckoutViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonIconItemView goodsCheckoutPlus;

  /**
   * The two Barrier fields are ConstraintLayout helpers. They are required by bind just like the
   * visible views, so dropping one from the layout makes binding fail.
   */
  @NonNull
  public final Barrier goodsPreviewCountBarrier;

  @NonNull
  public final CounterItemView goodsPreviewCounterView;

  @NonNull
  public final DmTextView goodsPreviewName;

  @NonNull
  public final Barrier goodsPreviewPriceBarrier;

  @NonNull
  public final ImageView goodsPreviewThumb;

  @NonNull
  public final DmTextView goodsPreviewTotal;

  @NonNull
  public final DmTextView goodsPreviewTotalOld;

  private GoodsCheckoutViewBinding(@NonNull View rootView,
      @NonNull ButtonIconItemView goodsCheckoutPlus, @NonNull Barrier goodsPreviewCountBarrier,
      @NonNull CounterItemView goodsPreviewCounterView, @NonNull DmTextView goodsPreviewName,
      @NonNull Barrier goodsPreviewPriceBarrier, @NonNull ImageView goodsPreviewThumb,
      @NonNull DmTextView goodsPreviewTotal, @NonNull DmTextView goodsPreviewTotalOld) {
    this.rootView = rootView;
    this.goodsCheckoutPlus = goodsCheckoutPlus;
    this.goodsPreviewCountBarrier = goodsPreviewCountBarrier;
    this.goodsPreviewCounterView = goodsPreviewCounterView;
    this.goodsPreviewName = goodsPreviewName;
    this.goodsPreviewPriceBarrier = goodsPreviewPriceBarrier;
    this.goodsPreviewThumb = goodsPreviewThumb;
    this.goodsPreviewTotal = goodsPreviewTotal;
    this.goodsPreviewTotalOld = goodsPreviewTotalOld;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsCheckoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not reject null at runtime, so the check stops before inflating,
    // with a message naming the parameter.
    if (parent == null) {
    throw new NullPointerException("parent");
  }

    // With a non-null root this inflate call attaches the views to parent. parent then serves as
    // the binding's root, and a second call adds another set of views with the same ids.
    inflater.inflate(R.layout.goods_checkout_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodsCheckoutViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // A failed lookup breaks here with id left on the missing view, skipping the rest. For
    // example, if goods_preview_counter_view is absent, id equals that constant and the five views
    // after it are never looked up.
    missingId: {
      id = ViewIds.goods_checkout_plus;
      ButtonIconItemView goodsCheckoutPlus = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
      if (goodsCheckoutPlus == null) {
        break missingId;
      }

      id = ViewIds.goods_preview_count_barrier;
      Barrier goodsPreviewCountBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (goodsPreviewCountBarrier == null) {
        break missingId;
      }

      id = ViewIds.goods_preview_counter_view;
      CounterItemView goodsPreviewCounterView = (CounterItemView) ViewBindings.findChildViewById(rootView, id);
      if (goodsPreviewCounterView == null) {
        break missingId;
      }

      id = ViewIds.goods_preview_name;
      DmTextView goodsPreviewName = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsPreviewName == null) {
        break missingId;
      }

      id = ViewIds.goods_preview_price_barrier;
      Barrier goodsPreviewPriceBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (goodsPreviewPriceBarrier == null) {
        break missingId;
      }

      id = ViewIds.goods_preview_thumb;
      // Cast to the platform ImageView, so any ImageView subclass declared in the layout for this
      // id is accepted, while any other class throws ClassCastException.
      ImageView goodsPreviewThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goodsPreviewThumb == null) {
        break missingId;
      }

      id = ViewIds.goods_preview_total;
      DmTextView goodsPreviewTotal = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsPreviewTotal == null) {
        break missingId;
      }

      id = ViewIds.goods_preview_total_old;
      DmTextView goodsPreviewTotalOld = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsPreviewTotalOld == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded, so none of the fields can be null.
      return new GoodsCheckoutViewBinding(rootView, goodsCheckoutPlus, goodsPreviewCountBarrier,
          goodsPreviewCounterView, goodsPreviewName, goodsPreviewPriceBarrier, goodsPreviewThumb,
          goodsPreviewTotal, goodsPreviewTotalOld);
    }
    // The resource name replaces the bare number in the message, so the failure identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
