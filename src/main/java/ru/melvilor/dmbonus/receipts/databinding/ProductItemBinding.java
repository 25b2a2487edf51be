/*
 * Holds typed references to a product item view and its children: six ConstraintLayout sections
 * and nine DmTextView fields. There is no inflate or bind method, so a caller must find the views
 * itself and pass them to the constructor. getRoot then returns the ProductItemView given as
 * rootView.
 */
package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.ProductItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  public final ProductItemView rootView;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ConstraintLayout ratingLayout;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final DmTextView nameText;

  @NonNull
  public final DmTextView brandText;

  @NonNull
  public final DmTextView priceText;

  @NonNull
  public final DmTextView oldPriceText;

  @NonNull
  public final DmTextView discountText;

  @NonNull
  public final DmTextView ratingText;

  @NonNull
  public final DmTextView countText;

  @NonNull
  public final DmTextView stockText;

  @NonNull
  public final DmTextView unitText;

  /**
   * Assigns each parameter to the field of the same name without validation. All nine text
   * parameters share the DmTextView type and all six layouts share ConstraintLayout, so the
   * compiler cannot catch two of them passed in swapped positions.
   */
  public ProductItemBinding(@NonNull ProductItemView rootView,
      @NonNull ConstraintLayout imageLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull ConstraintLayout priceLayout, @NonNull ConstraintLayout ratingLayout,
      @NonNull ConstraintLayout badgeLayout, @NonNull ConstraintLayout actionLayout,
      @NonNull DmTextView nameText, @NonNull DmTextView brandText, @NonNull DmTextView priceText,
      @NonNull DmTextView oldPriceText, @NonNull DmTextView discountText,
      @NonNull DmTextView ratingText, @NonNull DmTextView countText, @NonNull DmTextView stockText,
      @NonNull DmTextView unitText) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.infoLayout = infoLayout;
    this.priceLayout = priceLayout;
    this.ratingLayout = ratingLayout;
    this.badgeLayout = badgeLayout;
    this.actionLayout = actionLayout;
    this.nameText = nameText;
    this.brandText = brandText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.stockText = stockText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Widens the stored ProductItemView to View, as the ViewBinding interface requires; no lookup
    // happens here.
    return rootView;
  }
}
