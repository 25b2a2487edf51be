/*
 * Gives typed, non-null references to the views of the prepaid cheque block, so the owning item
 * view can fill text and toggle rows without doing its own lookups. The static inflate method adds
 * the layout's views directly under the supplied ChequeInfoBlockPrepaidItemView. It then looks
 * each id up once from that view and passes the results to the constructor, which only stores
 * them. The item view is both the inflation parent and the stored root, so getRoot returns the
 * very object the caller passed in. References are not re-resolved after construction.
 */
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
   * The item view that received the inflated children; it is the same object as the parent
   * argument of inflate.
   */
  @NonNull
  public final ChequeInfoBlockPrepaidItemView rootView;

  /**
   * Unlike the tax-rate rows and most other containers here, this container has no text field of
   * its own in the binding.
   */
  @NonNull
  public final ConstraintLayout llCardAmount;

  @NonNull
  public final ConstraintLayout llChannelOnline;

  /**
   * Each tax-rate row (suffixes 0, 10, 10110, 20, 20120, None) has a ConstraintLayout field plus a
   * Title and a Text field with the same suffix. The binding keeps these as separate fields and
   * relates them only by name.
   */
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

  /**
   * This field, like tvOfdInn, tvOnlineAddress, tvReceiptDateTime and tvType, has no container
   * field with a matching name. Most other text fields end in Text or Title and sit beside a
   * matching container field.
   */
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
   * Stores each argument as given, with no checks. Many parameters share the type DmTextView or
   * ConstraintLayout, so a swapped pair still compiles and binds the wrong view; keep the argument
   * order in inflate matched to this parameter list.
   */
  public ChequeInfoBlockPrepaidItemBinding(
      @NonNull ChequeInfoBlockPrepaidItemView rootView, @NonNull ConstraintLayout llCardAmount,
      @NonNull ConstraintLayout llChannelOnline, @NonNull ConstraintLayout llNds0,
      @NonNull ConstraintLayout llNds10, @NonNull ConstraintLayout llNds10110,
      @NonNull ConstraintLayout llNds20, @NonNull ConstraintLayout llNds20120,
      @NonNull ConstraintLayout llNdsNone, @NonNull LinearLayout llProducts,
      @NonNull ConstraintLayout llReceiptNumber, @NonNull ConstraintLayout llShiftNumber,
      @NonNull ConstraintLayout llTotalAmount, @NonNull ConstraintLayout llTotalDiscountHeader,
      @NonNull DmTextView tvAtolUrl, @NonNull DmTextView tvChannelOnlineText,
      @NonNull DmTextView tvNds0Text, @NonNull DmTextView tvNds0Title,
      @NonNull DmTextView tvNds10110Text, @NonNull DmTextView tvNds10110Title,
      @NonNull DmTextView tvNds10Text, @NonNull DmTextView tvNds10Title, @NonNull DmTextView tvNds20120Text,
      @NonNull DmTextView tvNds20120Title, @NonNull DmTextView tvNds20Text, @NonNull DmTextView tvNds20Title,
      @NonNull DmTextView tvNdsNoneText, @NonNull DmTextView tvNdsNoneTitle, @NonNull DmTextView tvOfdInn,
      @NonNull DmTextView tvOnlineAddress, @NonNull DmTextView tvReceiptDateTime, @NonNull DmTextView tvReceiptNumberText,
      @NonNull DmTextView tvShiftNumberText, @NonNull DmTextView tvTotalAmountText, @NonNull DmTextView tvTotalDiscountHeaderText,
      @NonNull DmTextView tvType) {
    this.rootView = rootView;
    this.llCardAmount = llCardAmount;
    this.llChannelOnline = llChannelOnline;
    this.llNds0 = llNds0;
    this.llNds10 = llNds10;
    this.llNds10110 = llNds10110;
    this.llNds20 = llNds20;
    this.llNds20120 = llNds20120;
    this.llNdsNone = llNdsNone;
    this.llProducts = llProducts;
    this.llReceiptNumber = llReceiptNumber;
    this.llShiftNumber = llShiftNumber;
    this.llTotalAmount = llTotalAmount;
    this.llTotalDiscountHeader = llTotalDiscountHeader;
    this.tvAtolUrl = tvAtolUrl;
    this.tvChannelOnlineText = tvChannelOnlineText;
    this.tvNds0Text = tvNds0Text;
    this.tvNds0Title = tvNds0Title;
    this.tvNds10110Text = tvNds10110Text;
    this.tvNds10110Title = tvNds10110Title;
    this.tvNds10Text = tvNds10Text;
    this.tvNds10Title = tvNds10Title;
    this.tvNds20120Text = tvNds20120Text;
    this.tvNds20120Title = tvNds20120Title;
    this.tvNds20Text = tvNds20Text;
    this.tvNds20Title = tvNds20Title;
    this.tvNdsNoneText = tvNdsNoneText;
    this.tvNdsNoneTitle = tvNdsNoneTitle;
    this.tvOfdInn = tvOfdInn;
    this.tvOnlineAddress = tvOnlineAddress;
    this.tvReceiptDateTime = tvReceiptDateTime;
    this.tvReceiptNumberText = tvReceiptNumberText;
    this.tvShiftNumberText = tvShiftNumberText;
    this.tvTotalAmountText = tvTotalAmountText;
    this.tvTotalDiscountHeaderText = tvTotalDiscountHeaderText;
    this.tvType = tvType;
  }

  /** Inflates cheque_info_block_prepaid_item into the item view itself and binds its children. */
  @NonNull
  public static ChequeInfoBlockPrepaidItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ChequeInfoBlockPrepaidItemView parent) {
    // The two-argument inflate with a non-null parent attaches the inflated views to parent. That
    // is why the lookups below can search from parent, and why the return value of this call is
    // not kept.
    inflater.inflate(R.layout.cheque_info_block_prepaid_item, parent);
    // Arguments follow the constructor's parameter order exactly. findViewById searches the whole
    // subtree of parent and gives null for an absent id, so each id here must exist in
    // cheque_info_block_prepaid_item for the non-null fields to hold.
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

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the caller-supplied item view, the same object as the rootView field, rather than a
    // separately inflated child.
    return rootView;
  }
}
