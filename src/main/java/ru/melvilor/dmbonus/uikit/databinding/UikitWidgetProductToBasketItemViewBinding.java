/*
 * Binds the product-to-basket widget layout to typed references of its child views, so callers
 * reach them without their own id lookups. Both inflate overloads build the view tree from
 * R.layout.uikit_widget_product_to_basket_item_view and pass its root to bind. bind finds each
 * required child by id, casts it to its expected type, and only when every lookup succeeds hands
 * them all to the private constructor. A missing child ends in a NullPointerException naming that
 * id, and a root that is not a ConstraintLayout ends in a ClassCastException.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.counter.CounterItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView;

public final class UikitWidgetProductToBasketItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout because bind casts the root view to that type
   * before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and set once by the constructor, and bind constructs only
   * after every lookup returned non-null, so none of them is null.
   */
  @NonNull
  public final ShimmerFrameLayout widgetPriceShimmer;

  @NonNull
  public final ButtonItemView widgetProductToBasketBuy;

  @NonNull
  public final CounterItemView widgetProductToBasketCounter;

  @NonNull
  public final DmTextView widgetProductToBasketCumulativeDiscount;

  @NonNull
  public final LabelDiscountItemView widgetProductToBasketDiscount;

  /**
   * Typed as DmTextView, so the view with this id in the layout must be a DmTextView or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final DmTextView widgetProductToBasketFullPriceContainer;

  @NonNull
  public final DmTextView widgetProductToBasketInfoText;

  @NonNull
  public final DmTextView widgetProductToBasketNewPrice;

  @NonNull
  public final DmTextItemView widgetProductToBasketOldPrice;

  @NonNull
  public final ButtonItemView widgetProductToBasketOptionalButton;

  @NonNull
  public final FrameLayout widgetProductToBasketPriceContainer;

  @NonNull
  public final ConstraintLayout widgetProductToBasketSaleContainer;

  /**
   * Held as a plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View widgetProductToBasketStrokeLine;

  /**
   * Private, so instances come only from bind, after it has found all thirteen child views.
   */
  private UikitWidgetProductToBasketItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout widgetPriceShimmer, @NonNull ButtonItemView widgetProductToBasketBuy,
      @NonNull CounterItemView widgetProductToBasketCounter,
      @NonNull DmTextView widgetProductToBasketCumulativeDiscount,
      @NonNull LabelDiscountItemView widgetProductToBasketDiscount,
      @NonNull DmTextView widgetProductToBasketFullPriceContainer,
      @NonNull DmTextView widgetProductToBasketInfoText, @NonNull DmTextView widgetProductToBasketNewPrice,
      @NonNull DmTextItemView widgetProductToBasketOldPrice,
      @NonNull ButtonItemView widgetProductToBasketOptionalButton,
      @NonNull FrameLayout widgetProductToBasketPriceContainer,
      @NonNull ConstraintLayout widgetProductToBasketSaleContainer, @NonNull View widgetProductToBasketStrokeLine) {
    this.rootView = rootView;
    this.widgetPriceShimmer = widgetPriceShimmer;
    this.widgetProductToBasketBuy = widgetProductToBasketBuy;
    this.widgetProductToBasketCounter = widgetProductToBasketCounter;
    this.widgetProductToBasketCumulativeDiscount = widgetProductToBasketCumulativeDiscount;
    this.widgetProductToBasketDiscount = widgetProductToBasketDiscount;
    this.widgetProductToBasketFullPriceContainer = widgetProductToBasketFullPriceContainer;
    this.widgetProductToBasketInfoText = widgetProductToBasketInfoText;
    this.widgetProductToBasketNewPrice = widgetProductToBasketNewPrice;
    this.widgetProductToBasketOldPrice = widgetProductToBasketOldPrice;
    this.widgetProductToBasketOptionalButton = widgetProductToBasketOptionalButton;
    this.widgetProductToBasketPriceContainer = widgetProductToBasketPriceContainer;
    this.widgetProductToBasketSaleContainer = widgetProductToBasketSaleContainer;
    this.widgetProductToBasketStrokeLine = widgetProductToBasketStrokeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached anywhere and its layout_
   * attributes are not resolved against any parent.
   */
  @NonNull
  public static UikitWidgetProductToBasketItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitWidgetProductToBasketItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, then adds the root
    // manually; passing parent still lets the inflater build layout params for the root from the
    // parent type.
    View root = inflater.inflate(R.layout.uikit_widget_product_to_basket_item_view, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind run whether or not the root was attached, so a layout missing a child
    // fails here after it may already sit in the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout that contains every id below among its
   * descendants; the same view tree can be bound more than once, each call yielding a new binding.
   */
  @NonNull
  public static UikitWidgetProductToBasketItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed; the
    // check order decides which id is reported, e.g. with both widget_price_shimmer and
    // widget_product_to_basket_buy absent, only widget_price_shimmer is named.
    missingId: {
      id = R.id.widget_price_shimmer;
      // A view found under this id but of another type throws ClassCastException here rather than
      // counting as missing.
      ShimmerFrameLayout widgetPriceShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetPriceShimmer == null) {
        break missingId;
      }

      id = R.id.widget_product_to_basket_buy;
      ButtonItemView widgetProductToBasketBuy = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (widgetProductToBasketBuy == null) {
        break missingId;
      }

      id = R.id.widget_product_to_basket_counter;
      CounterItemView widgetProductToBasketCounter = (CounterItemView) ViewBindings.findChildViewById(rootView, id);
      if (widgetProductToBasketCounter == null) {
        break missingId;
      }

      id = R.id.widget_product_to_basket_cumulative_discount;
      DmTextView widgetProductToBasketCumulativeDiscount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetProductToBasketCumulativeDiscount == null) {
        break missingId;
      }

      id = R.id.widget_product_to_basket_discount;
      LabelDiscountItemView widgetProductToBasketDiscount = (LabelDiscountItemView) ViewBindings.findChildViewById(rootView, id);
      if (widgetProductToBasketDiscount == null) {
        break missingId;
      }

      id = R.id.widget_product_to_basket_full_price_container;
      DmTextView widgetProductToBasketFullPriceContainer = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetProductToBasketFullPriceContainer == null) {
        break missingId;
      }

      id = R.id.widget_product_to_basket_info_text;
      DmTextView widgetProductToBasketInfoText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetProductToBasketInfoText == null) {
        break missingId;
      }

      id = R.id.widget_product_to_basket_new_price;
      DmTextView widgetProductToBasketNewPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetProductToBasketNewPrice == null) {
        break missingId;
      }

      id = R.id.widget_product_to_basket_old_price;
      DmTextItemView widgetProductToBasketOldPrice = (DmTextItemView) ViewBindings.findChildViewById(rootView, id);
      if (widgetProductToBasketOldPrice == null) {
        break missingId;
      }

      id = R.id.widget_product_to_basket_optional_button;
      ButtonItemView widgetProductToBasketOptionalButton = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (widgetProductToBasketOptionalButton == null) {
        break missingId;
      }

      id = R.id.widget_product_to_basket_price_container;
      FrameLayout widgetProductToBasketPriceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetProductToBasketPriceContainer == null) {
        break missingId;
      }

      id = R.id.widget_product_to_basket_sale_container;
      ConstraintLayout widgetProductToBasketSaleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetProductToBasketSaleContainer == null) {
        break missingId;
      }

      id = R.id.widget_product_to_basket_stroke_line;
      // No cast, unlike the other lookups; only absence can fail this step.
      View widgetProductToBasketStrokeLine = ViewBindings.findChildViewById(rootView, id);
      if (widgetProductToBasketStrokeLine == null) {
        break missingId;
      }

      // The root cast runs only after all children were found, so a root of another type that
      // still holds every id fails here with ClassCastException.
      return new UikitWidgetProductToBasketItemViewBinding((ConstraintLayout) rootView,
          widgetPriceShimmer, widgetProductToBasketBuy, widgetProductToBasketCounter,
          widgetProductToBasketCumulativeDiscount, widgetProductToBasketDiscount,
          widgetProductToBasketFullPriceContainer, widgetProductToBasketInfoText,
          widgetProductToBasketNewPrice, widgetProductToBasketOldPrice,
          widgetProductToBasketOptionalButton, widgetProductToBasketPriceContainer,
          widgetProductToBasketSaleContainer, widgetProductToBasketStrokeLine);
    }
    // getResourceName yields a name in the package:type/entry form, which makes the message name
    // the exact id; it throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view as NullPointerException, matching the non-null contract of the
    // fields, rather than returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
