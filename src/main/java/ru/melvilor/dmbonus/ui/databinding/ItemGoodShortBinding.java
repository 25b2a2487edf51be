/*
 * Binds a short product card layout: title, current and old price, promotion and availability
 * texts, an image, a discount label and three ConstraintLayout guidelines. inflate attaches the
 * layout's views into a required parent and passes that parent to bind as the root. bind looks up
 * all ten children in a fixed order and either builds the binding or throws, naming the first ID
 * it could not find. All fields are final and set only in the private constructor.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView;
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView;

public final class ItemGoodShortBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Lookups in bind run in field declaration order, from availableInformationTextView down to
   * titleTextView.
   */
  @NonNull
  public final DmTextView availableInformationTextView;

  /**
   * The three guidelines are bound as ConstraintLayout Guideline instances, so a view with one of
   * these IDs but another type makes bind throw ClassCastException.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LabelDiscountItemView labelDiscount;

  /**
   * Typed as StrikethroughTextItemView, unlike priceTextView, which is a DmTextView; bind casts
   * each to its own type.
   */
  @NonNull
  public final StrikethroughTextItemView priceOldTextView;

  @NonNull
  public final DmTextView priceTextView;

  @NonNull
  public final DmTextView promotionInformationTextView;

  @NonNull
  public final DmTextView titleTextView;

  /**
   * Four parameters are DmTextView and three are Guideline, so the argument order in bind must
   * match this list exactly: swapping two of the same type would still compile but bind the wrong
   * views.
   */
  private ItemGoodShortBinding(@NonNull View rootView,
      @NonNull DmTextView availableInformationTextView, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatImageView image, @NonNull LabelDiscountItemView labelDiscount,
      @NonNull StrikethroughTextItemView priceOldTextView, @NonNull DmTextView priceTextView,
      @NonNull DmTextView promotionInformationTextView, @NonNull DmTextView titleTextView) {
    this.rootView = rootView;
    this.availableInformationTextView = availableInformationTextView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.image = image;
    this.labelDiscount = labelDiscount;
    this.priceOldTextView = priceOldTextView;
    this.priceTextView = priceTextView;
    this.promotionInformationTextView = promotionInformationTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodShortBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the parent receives the inflated views and then serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; bind then searches that parent for them.
    inflater.inflate(R.layout.item_good_short, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGoodShortBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that after a break it still holds the ID that failed.
    int id;
    // The first null lookup breaks out; with both image and label_discount missing, the error
    // names image, because it is looked up earlier.
    missingId: {
      id = R.ViewIds.available_information_text_view;
      DmTextView availableInformationTextView = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (availableInformationTextView == null) {
        break missingId;
      }

      id = R.ViewIds.guideline_bottom;
      // A view under this ID that is not a Guideline makes the cast throw ClassCastException
      // rather than the missing-ID error.
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.ViewIds.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.ViewIds.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.ViewIds.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.ViewIds.label_discount;
      LabelDiscountItemView labelDiscount = (LabelDiscountItemView) ViewBindings.findChildViewById(rootView, id);
      if (labelDiscount == null) {
        break missingId;
      }

      id = R.ViewIds.price_old_text_view;
      // Cast to the strikethrough view type; a plain DmTextView under this ID would fail the cast.
      StrikethroughTextItemView priceOldTextView =
          (StrikethroughTextItemView) ViewBindings.findChildViewById(rootView, id);
      if (priceOldTextView == null) {
        break missingId;
      }

      id = R.ViewIds.price_text_view;
      DmTextView priceTextView = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.ViewIds.promotion_information_text_view;
      DmTextView promotionInformationTextView = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (promotionInformationTextView == null) {
        break missingId;
      }

      id = R.ViewIds.title_text_view;
      DmTextView titleTextView = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new ItemGoodShortBinding(rootView, availableInformationTextView,
          guidelineBottom, guidelineEnd, guidelineStart, image, labelDiscount, priceOldTextView,
          priceTextView, promotionInformationTextView, titleTextView);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
