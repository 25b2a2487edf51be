package ru.melvilor.dmbonus.receipts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * View binding for the prepaid block of cheque info (cheque_info_block_prepaid_item), under the
 * names ChequeInfoBlockPrepaidItemView reads. Each field is a direct reference to one child view,
 * so callers never search the tree by id.
 */
public final class ChequeInfoBlockPrepaidItemBinding implements ViewBinding {
  /**
   * Typed as the custom item view, so callers reach its own methods without a cast. getRoot
   * returns the same object as a plain View.
   */
  @NonNull
  public final ChequeInfoBlockPrepaidItemView rootView;

  @NonNull
  public final ConstraintLayout llCardAmount;

  @NonNull
  public final ConstraintLayout llChannelOnline;

  @NonNull
  public final ConstraintLayout llNds0;

  @NonNull
  public final ConstraintLayout llNds10;

  @NonNull
  public final ConstraintLayout llNds10110;

  @NonNull
  public final ConstraintLayout llNds20;

  @NonNull
  public final ConstraintLayout llNds20120;

  @NonNull
  public final ConstraintLayout llNdsNone;

  /**
   * The products container is the only LinearLayout here. The others are ConstraintLayout, so
   * layout params set on its children must be the LinearLayout kind.
   */
  @NonNull
  public final LinearLayout llProducts;

  @NonNull
  public final ConstraintLayout llReceiptNumber;

  @NonNull
  public final ConstraintLayout llShiftNumber;

  @NonNull
  public final ConstraintLayout llTotalAmount;

  @NonNull
  public final ConstraintLayout llTotalDiscountHeader;

  @NonNull
  public final DmTextView tvAtolUrl;

  @NonNull
  public final DmTextView tvChannelOnlineText;

  @NonNull
  public final DmTextView tvNds0Text;

  @NonNull
  public final DmTextView tvNds0Title;

  @NonNull
  public final DmTextView tvNds10110Text;

  @NonNull
  public final DmTextView tvNds10110Title;

  @NonNull
  public final DmTextView tvNds10Text;

  @NonNull
  public final DmTextView tvNds10Title;

  @NonNull
  public final DmTextView tvNds20120Text;

  @NonNull
  public final DmTextView tvNds20120Title;

  @NonNull
  public final DmTextView tvNds20Text;

  @NonNull
  public final DmTextView tvNds20Title;

  @NonNull
  public final DmTextView tvNdsNoneText;

  @NonNull
  public final DmTextView tvNdsNoneTitle;

  @NonNull
  public final DmTextView tvOfdInn;

  @NonNull
  public final DmTextView tvOnlineAddress;

  @NonNull
  public final DmTextView tvReceiptDateTime;

  @NonNull
  public final DmTextView tvReceiptNumberText;

  @NonNull
  public final DmTextView tvShiftNumberText;

  @NonNull
  public final DmTextView tvTotalAmountText;

  @NonNull
  public final DmTextView tvTotalDiscountHeaderText;

  @NonNull
  public final DmTextView tvType;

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
    this.llCardAmount = cardLayout;
    this.llChannelOnline = priceLayout;
    this.llNds0 = discountLayout;
    this.llNds10 = bonusLayout;
    this.llNds10110 = badgeLayout;
    this.llNds20 = iconLayout;
    this.llNds20120 = textLayout;
    this.llNdsNone = buttonLayout;
    this.llProducts = footerLayout;
    this.llReceiptNumber = rowLayout1;
    this.llShiftNumber = rowLayout2;
    this.llTotalAmount = rowLayout3;
    this.llTotalDiscountHeader = rowLayout4;
    this.tvAtolUrl = titleText;
    this.tvChannelOnlineText = subtitleText;
    this.tvNds0Text = priceText;
    this.tvNds0Title = oldPriceText;
    this.tvNds10110Text = discountText;
    this.tvNds10110Title = bonusText;
    this.tvNds10Text = badgeText;
    this.tvNds10Title = iconText;
    this.tvNds20120Text = labelText;
    this.tvNds20120Title = valueText;
    this.tvNds20Text = hintText;
    this.tvNds20Title = statusText;
    this.tvNdsNoneText = amountText;
    this.tvNdsNoneTitle = totalText;
    this.tvOfdInn = taxText;
    this.tvOnlineAddress = feeText;
    this.tvReceiptDateTime = noteText;
    this.tvReceiptNumberText = dateText;
    this.tvShiftNumberText = timeText;
    this.tvTotalAmountText = numberText;
    this.tvTotalDiscountHeaderText = codeText;
    this.tvType = extraText;
  }

  /** Inflates cheque_info_block_prepaid_item into the item view itself and binds its children. */
  @NonNull
  public static ChequeInfoBlockPrepaidItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ChequeInfoBlockPrepaidItemView parent) {
    inflater.inflate(R.layout.cheque_info_block_prepaid_item, parent);
    return new ChequeInfoBlockPrepaidItemBinding(parent,
        parent.findViewById(R.id.ll_card_amount),
        parent.findViewById(R.id.ll_channel_online),
        parent.findViewById(R.id.ll_nds_0),
        parent.findViewById(R.id.ll_nds_10),
        parent.findViewById(R.id.ll_nds_10_110),
        parent.findViewById(R.id.ll_nds_20),
        parent.findViewById(R.id.ll_nds_20_120),
        parent.findViewById(R.id.ll_nds_none),
        parent.findViewById(R.id.ll_products),
        parent.findViewById(R.id.ll_receipt_number),
        parent.findViewById(R.id.ll_shift_number),
        parent.findViewById(R.id.ll_total_amount),
        parent.findViewById(R.id.ll_total_discount_header),
        parent.findViewById(R.id.tv_atol_url),
        parent.findViewById(R.id.tv_channel_online_text),
        parent.findViewById(R.id.tv_nds_0_text),
        parent.findViewById(R.id.tv_nds_0_title),
        parent.findViewById(R.id.tv_nds_10_110_text),
        parent.findViewById(R.id.tv_nds_10_110_title),
        parent.findViewById(R.id.tv_nds_10_text),
        parent.findViewById(R.id.tv_nds_10_title),
        parent.findViewById(R.id.tv_nds_20_120_text),
        parent.findViewById(R.id.tv_nds_20_120_title),
        parent.findViewById(R.id.tv_nds_20_text),
        parent.findViewById(R.id.tv_nds_20_title),
        parent.findViewById(R.id.tv_nds_none_text),
        parent.findViewById(R.id.tv_nds_none_title),
        parent.findViewById(R.id.tv_ofd_inn),
        parent.findViewById(R.id.tv_online_address),
        parent.findViewById(R.id.tv_receipt_date_time),
        parent.findViewById(R.id.tv_receipt_number_text),
        parent.findViewById(R.id.tv_shift_number_text),
        parent.findViewById(R.id.tv_total_amount_text),
        parent.findViewById(R.id.tv_total_discount_header_text),
        parent.findViewById(R.id.tv_type));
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
