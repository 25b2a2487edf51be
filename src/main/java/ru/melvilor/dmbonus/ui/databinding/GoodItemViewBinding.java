/*
 * Collects the child views of the good-item layout into one object that holds a typed, non-null
 * reference to each. inflate adds the layout's views straight into a given parent and then hands
 * that parent to bind. bind looks up each view by id in a fixed order and builds the binding only
 * when every lookup succeeds. Otherwise it throws, naming the first id it could not find. The
 * object holds nothing but final references, so it is ready to read as soon as bind returns it.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.R.ViewIds;
import ru.melvilor.dmbonus.ui.gooditem.GoodsItemPicturesIndicatorView;
import ru.melvilor.dmbonus.ui.picturespager.PicturesPagerView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView;
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView;
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView;

/**
 * The constructor is private, so instances come only from bind, called directly or through
 * inflate, and every field points at a view that was actually found under the root.
 */
public final class GoodItemViewBinding implements ViewBinding {
  /**
   * The view whose children were searched: the parent passed to inflate, or the view passed to
   * bind. It stays private and is exposed only through getRoot.
   */
  @NonNull
  private final View rootView;

  /**
   * The barrier and guideline fields hold ConstraintLayout helper views. They are looked up and
   * required exactly like the visible views, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final DmTextView characteristics;

  @NonNull
  public final DmTextView deliveryHint;

  @NonNull
  public final DmTextView deliveryHintCompact;

  @NonNull
  public final LabelDiscountItemView discount;

  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final DmTextView formattingReview;

  @NonNull
  public final ButtonItemView goodItemAddToCartBuy;

  @NonNull
  public final ConstraintLayout goodItemFlowNotAvailableContainer;

  @NonNull
  public final DmTextView goodTitle;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final PicturesPagerView images;

  @NonNull
  public final GoodsItemPicturesIndicatorView imagesIndicator;

  @NonNull
  public final WidgetLabelsItemView labels;

  @NonNull
  public final DmTextView notAvailable;

  @NonNull
  public final ButtonIconItemView notAvailableImg;

  @NonNull
  public final StrikethroughTextItemView oldPriceBottom;

  @NonNull
  public final StrikethroughTextItemView oldPriceTop;

  @NonNull
  public final DmTextView perishableText;

  @NonNull
  public final DmTextView price;

  @NonNull
  public final DmTextView priceBoxInformation;

  @NonNull
  public final DmTextView priceCumulativeDiscount;

  @NonNull
  public final DmTextView sizesAndVariants;

  @NonNull
  public final DmTextView unitInformation;

  /**
   * Declared as a plain View, so bind stores its lookup result without a cast, unlike every other
   * field here.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final DmTextView withPromocode;

  private GoodItemViewBinding(@NonNull View rootView, @NonNull Barrier barrierBottom,
      @NonNull DmTextView characteristics, @NonNull DmTextView deliveryHint,
      @NonNull DmTextView deliveryHintCompact, @NonNull LabelDiscountItemView discount,
      @NonNull AppCompatImageView favorite, @NonNull DmTextView formattingReview,
      @NonNull ButtonItemView goodItemAddToCartBuy,
      @NonNull ConstraintLayout goodItemFlowNotAvailableContainer, @NonNull DmTextView goodTitle,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull PicturesPagerView images, @NonNull GoodsItemPicturesIndicatorView imagesIndicator,
      @NonNull WidgetLabelsItemView labels, @NonNull DmTextView notAvailable,
      @NonNull ButtonIconItemView notAvailableImg, @NonNull StrikethroughTextItemView oldPriceBottom,
      @NonNull StrikethroughTextItemView oldPriceTop, @NonNull DmTextView perishableText,
      @NonNull DmTextView price, @NonNull DmTextView priceBoxInformation,
      @NonNull DmTextView priceCumulativeDiscount, @NonNull DmTextView sizesAndVariants,
      @NonNull DmTextView unitInformation, @NonNull View viewBackground,
      @NonNull DmTextView withPromocode) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.characteristics = characteristics;
    this.deliveryHint = deliveryHint;
    this.deliveryHintCompact = deliveryHintCompact;
    this.discount = discount;
    this.favorite = favorite;
    this.formattingReview = formattingReview;
    this.goodItemAddToCartBuy = goodItemAddToCartBuy;
    this.goodItemFlowNotAvailableContainer = goodItemFlowNotAvailableContainer;
    this.goodTitle = goodTitle;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.images = images;
    this.imagesIndicator = imagesIndicator;
    this.labels = labels;
    this.notAvailable = notAvailable;
    this.notAvailableImg = notAvailableImg;
    this.oldPriceBottom = oldPriceBottom;
    this.oldPriceTop = oldPriceTop;
    this.perishableText = perishableText;
    this.price = price;
    this.priceBoxInformation = priceBoxInformation;
    this.priceCumulativeDiscount = priceCumulativeDiscount;
    this.sizesAndVariants = sizesAndVariants;
    this.unitInformation = unitInformation;
    this.viewBackground = viewBackground;
    this.withPromocode = withPromocode;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root for the life of the binding. A binding built through inflate returns
    // the caller's parent, not a newly created view.
    return rootView;
  }

  /**
   * Always attaches the layout to parent. There is no variant that inflates without attaching, and
   * the View returned by the inflater is discarded because bind finds the views again inside
   * parent.
   */
  @NonNull
  public static GoodItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, so this check fails before anything is
    // inflated, with a message naming the argument.
    if (parent == null) {
    throw new NullPointerException("parent");
  }

    // With a non-null root, LayoutInflater.inflate(int, ViewGroup) attaches the new views to
    // parent. Calling inflate twice on one parent adds a second set, and each lookup in bind then
    // returns only one of the duplicates.
    inflater.inflate(R.layout.good_item_view, parent);
    // Because bind searches parent itself, parent becomes the binding's root and getRoot returns
    // it.
    return bind(parent);
  }

  /**
   * Requires every view below to be present under rootView, and a lookup returns null when none
   * has the id. A view that has the id but a different class fails the cast with
   * ClassCastException rather than reaching the NullPointerException below.
   */
  @NonNull
  public static GoodItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the throw, with id still set to the view that was missing. Later lookups never run, so only
    // the first missing view in this order is reported. For example, if barrier_bottom is found
    // but characteristics is not, id equals ViewIds.characteristics when the block exits.
    missingId: {
      id = ViewIds.barrier_bottom;
      Barrier barrierBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = ViewIds.characteristics;
      DmTextView characteristics = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (characteristics == null) {
        break missingId;
      }

      id = ViewIds.delivery_hint;
      DmTextView deliveryHint = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryHint == null) {
        break missingId;
      }

      id = ViewIds.delivery_hint_compact;
      DmTextView deliveryHintCompact = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryHintCompact == null) {
        break missingId;
      }

      id = ViewIds.discount;
      // Classes specific to this app, like this one, are cast from the plain View the lookup
      // returns, so the layout must declare this class or a subclass of it for the id.
      LabelDiscountItemView discount = (LabelDiscountItemView) ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = ViewIds.favorite;
      AppCompatImageView favorite = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = ViewIds.formatting_review;
      DmTextView formattingReview = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (formattingReview == null) {
        break missingId;
      }

      id = ViewIds.good_item_add_to_cart_buy;
      ButtonItemView goodItemAddToCartBuy = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (goodItemAddToCartBuy == null) {
        break missingId;
      }

      id = ViewIds.good_item_flow_not_available_container;
      ConstraintLayout goodItemFlowNotAvailableContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodItemFlowNotAvailableContainer == null) {
        break missingId;
      }

      id = ViewIds.good_title;
      DmTextView goodTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (goodTitle == null) {
        break missingId;
      }

      id = ViewIds.guideline_bottom;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = ViewIds.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = ViewIds.images;
      // The pager and its indicator are looked up separately and stored as independent fields.
      // Nothing here links one to the other, so any coordination between them must be set up by
      // whoever uses the binding.
      PicturesPagerView images = (PicturesPagerView) ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = ViewIds.images_indicator;
      GoodsItemPicturesIndicatorView imagesIndicator = (GoodsItemPicturesIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (imagesIndicator == null) {
        break missingId;
      }

      id = ViewIds.labels;
      WidgetLabelsItemView labels = (WidgetLabelsItemView) ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = ViewIds.not_available;
      DmTextView notAvailable = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (notAvailable == null) {
        break missingId;
      }

      id = ViewIds.not_available_img;
      ButtonIconItemView notAvailableImg = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
      if (notAvailableImg == null) {
        break missingId;
      }

      id = ViewIds.old_price_bottom;
      StrikethroughTextItemView oldPriceBottom = (StrikethroughTextItemView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceBottom == null) {
        break missingId;
      }

      id = ViewIds.old_price_top;
      StrikethroughTextItemView oldPriceTop = (StrikethroughTextItemView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTop == null) {
        break missingId;
      }

      id = ViewIds.perishable_text;
      DmTextView perishableText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (perishableText == null) {
        break missingId;
      }

      id = ViewIds.price;
      DmTextView price = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = ViewIds.price_box_information;
      DmTextView priceBoxInformation = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceBoxInformation == null) {
        break missingId;
      }

      id = ViewIds.price_cumulative_discount;
      DmTextView priceCumulativeDiscount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceCumulativeDiscount == null) {
        break missingId;
      }

      id = ViewIds.sizes_and_variants;
      DmTextView sizesAndVariants = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizesAndVariants == null) {
        break missingId;
      }

      id = ViewIds.unit_information;
      DmTextView unitInformation = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (unitInformation == null) {
        break missingId;
      }

      id = ViewIds.view_background;
      // No cast is needed because the field type is View itself.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = ViewIds.with_promocode;
      DmTextView withPromocode = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (withPromocode == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is how the binding
      // guarantees none of its fields is null.
      return new GoodItemViewBinding(rootView, barrierBottom, characteristics, deliveryHint,
          deliveryHintCompact, discount, favorite, formattingReview, goodItemAddToCartBuy,
          goodItemFlowNotAvailableContainer, goodTitle, guidelineBottom, guidelineEnd, guidelineStart,
          guidelineTop, images, imagesIndicator, labels, notAvailable, notAvailableImg,
          oldPriceBottom, oldPriceTop, perishableText, price, priceBoxInformation,
          priceCumulativeDiscount, sizesAndVariants, unitInformation, viewBackground, withPromocode);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, so the message names the missing view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws the same exception type as a null parent in inflate, so callers can
    // tell the two apart only by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
