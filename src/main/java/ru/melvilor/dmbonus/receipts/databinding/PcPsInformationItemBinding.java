/*
 * Holds the root item view and three container-and-text pairs whose fields are named llGiftCard,
 * llGiftCardTs and llGiftCardTypes. The constructor is the only way to build it, and it stores
 * each argument without checks.
 */
package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.PcPsInformationItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PcPsInformationItemBinding implements ViewBinding {
  @NonNull
  public final PcPsInformationItemView rootView;

  @NonNull
  public final ConstraintLayout llGiftCard;

  @NonNull
  public final ConstraintLayout llGiftCardTs;

  @NonNull
  public final ConstraintLayout llGiftCardTypes;

  @NonNull
  public final DmTextView tvGiftCardText;

  @NonNull
  public final DmTextView tvGiftCardTsText;

  @NonNull
  public final DmTextView tvGiftCardTypesText;

  /**
   * Parameter names do not match the fields, and storage is positional. detailsLayout goes to
   * llGiftCard, priceLayout to llGiftCardTs, stockLayout to llGiftCardTypes, and titleText,
   * priceText, stockText go to the three tv fields in the same order.
   */
  public PcPsInformationItemBinding(@NonNull PcPsInformationItemView rootView,
      @NonNull ConstraintLayout detailsLayout, @NonNull ConstraintLayout priceLayout,
      @NonNull ConstraintLayout stockLayout, @NonNull DmTextView titleText,
      @NonNull DmTextView priceText, @NonNull DmTextView stockText) {
    this.rootView = rootView;
    this.llGiftCard = detailsLayout;
    this.llGiftCardTs = priceLayout;
    this.llGiftCardTypes = stockLayout;
    this.tvGiftCardText = titleText;
    this.tvGiftCardTsText = priceText;
    this.tvGiftCardTypesText = stockText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
