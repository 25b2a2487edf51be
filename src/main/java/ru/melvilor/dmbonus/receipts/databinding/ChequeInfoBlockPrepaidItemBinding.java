package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * View binding for the prepaid block of cheque info. Each field is a direct reference to one child
 * view, so callers never search the tree by id.
 */
public final class ChequeInfoBlockPrepaidItemBinding implements ViewBinding {
  /**
   * Typed as the custom item view, so callers reach its own methods without a cast. getRoot
   * returns the same object as a plain View.
   */
  @NonNull
  public final ChequeInfoBlockPrepaidItemView rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ConstraintLayout discountLayout;

  @NonNull
  public final ConstraintLayout bonusLayout;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final ConstraintLayout iconLayout;

  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final ConstraintLayout buttonLayout;

  /**
   * The footer is the only LinearLayout container here. The others are ConstraintLayout, so layout
   * params set on its children must be the LinearLayout kind.
   */
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Four row containers, numbered 1 to 4 in order.
   */
  @NonNull
  public final ConstraintLayout rowLayout1;

  @NonNull
  public final ConstraintLayout rowLayout2;

  @NonNull
  public final ConstraintLayout rowLayout3;

  @NonNull
  public final ConstraintLayout rowLayout4;

  @NonNull
  public final DmTextView titleText;

  @NonNull
  public final DmTextView subtitleText;

  @NonNull
  public final DmTextView priceText;

  @NonNull
  public final DmTextView oldPriceText;

  @NonNull
  public final DmTextView discountText;

  @NonNull
  public final DmTextView bonusText;

  @NonNull
  public final DmTextView badgeText;

  @NonNull
  public final DmTextView iconText;

  @NonNull
  public final DmTextView labelText;

  @NonNull
  public final DmTextView valueText;

  @NonNull
  public final DmTextView hintText;

  @NonNull
  public final DmTextView statusText;

  @NonNull
  public final DmTextView amountText;

  @NonNull
  public final DmTextView totalText;

  @NonNull
  public final DmTextView taxText;

  @NonNull
  public final DmTextView feeText;

  @NonNull
  public final DmTextView noteText;

  @NonNull
  public final DmTextView dateText;

  @NonNull
  public final DmTextView timeText;

  @NonNull
  public final DmTextView numberText;

  @NonNull
  public final DmTextView codeText;

  @NonNull
  public final DmTextView extraText;

  /**
   * Only stores the given references. Every argument is marked non-null, and nothing here checks
   * or changes the views.
   */
  public ChequeInfoBlockPrepaidItemBinding(
      @NonNull ChequeInfoBlockPrepaidItemView rootView, @NonNull ConstraintLayout cardLayout,
      @NonNull ConstraintLayout priceLayout, @NonNull ConstraintLayout discountLayout,
      @NonNull ConstraintLayout bonusLayout, @NonNull ConstraintLayout badgeLayout,
      @NonNull ConstraintLayout iconLayout, @NonNull ConstraintLayout textLayout,
      @NonNull ConstraintLayout buttonLayout, @NonNull LinearLayout footerLayout,
      @NonNull ConstraintLayout rowLayout1, @NonNull ConstraintLayout rowLayout2,
      @NonNull ConstraintLayout rowLayout3, @NonNull ConstraintLayout rowLayout4,
      @NonNull DmTextView titleText, @NonNull DmTextView subtitleText,
      @NonNull DmTextView priceText, @NonNull DmTextView oldPriceText,
      @NonNull DmTextView discountText, @NonNull DmTextView bonusText,
      @NonNull DmTextView badgeText, @NonNull DmTextView iconText, @NonNull DmTextView labelText,
      @NonNull DmTextView valueText, @NonNull DmTextView hintText, @NonNull DmTextView statusText,
      @NonNull DmTextView amountText, @NonNull DmTextView totalText, @NonNull DmTextView taxText,
      @NonNull DmTextView feeText, @NonNull DmTextView noteText, @NonNull DmTextView dateText,
      @NonNull DmTextView timeText, @NonNull DmTextView numberText, @NonNull DmTextView codeText,
      @NonNull DmTextView extraText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.priceLayout = priceLayout;
    this.discountLayout = discountLayout;
    this.bonusLayout = bonusLayout;
    this.badgeLayout = badgeLayout;
    this.iconLayout = iconLayout;
    this.textLayout = textLayout;
    this.buttonLayout = buttonLayout;
    this.footerLayout = footerLayout;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.bonusText = bonusText;
    this.badgeText = badgeText;
    this.iconText = iconText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.amountText = amountText;
    this.totalText = totalText;
    this.taxText = taxText;
    this.feeText = feeText;
    this.noteText = noteText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.numberText = numberText;
    this.codeText = codeText;
    this.extraText = extraText;
  }

  /**
   * Required by ViewBinding. Always returns rootView, which is never null.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
