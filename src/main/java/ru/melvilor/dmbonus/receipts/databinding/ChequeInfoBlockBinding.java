/*
 * Gives typed access to the children of the cheque_info_block layout. inflate adds the layout into
 * the ChequeInfoBlockCashboxItemView passed as parent, looks up every child by id on that parent,
 * and passes the results to the constructor in alphabetical id order. The constructor only stores
 * them, and getRoot returns the same parent. Several ids, such as tv_card_amount_text,
 * tv_main_address, tv_org_name and ll_card_amount, also appear in CashboxBasementBinding. Each
 * lookup is scoped to its own parent's subtree.
 */
package ru.melvilor.dmbonus.receipts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Holds the views of the cheque info block (cheque_info_block): six row layouts, the products
 * container and fourteen texts under the names ChequeInfoBlockCashboxItemView reads, all non-null.
 */
public final class ChequeInfoBlockBinding implements ViewBinding {

    /**
     * The only LinearLayout, passed between ll_gift_card_amount and ll_total_amount. A shift
     * through this slot fails to compile, but swaps among the other six layouts do not.
     */
    @NonNull
    public final LinearLayout llProducts;

    /**
     * Its id order differs from its text's: ll_total_amount precedes ll_total_amount_header
     * because a prefix sorts first, yet tv_total_amount_header_text precedes tv_total_amount_text
     * because 'h' sorts before 't'.
     */
    @NonNull
    public final ConstraintLayout llTotalAmountHeader;

    @NonNull
    public final ConstraintLayout llGiftCardAmount;

    @NonNull
    public final ConstraintLayout llCardAmount;

    @NonNull
    public final DmTextView tvCardAmountText;

    /**
     * Has no ll row field, like tvCashboxNumberText, tvMainAddress, tvOrgName, tvType and the
     * redeemed texts, so this binding reaches only the text itself.
     */
    @NonNull
    public final DmTextView tvSalesReceiptNumberText;

    @NonNull
    public final DmTextView tvTotalAmountHeaderText;

    @NonNull
    public final DmTextView tvTotalAmountText;

    @NonNull
    public final DmTextView tvTotalDiscountText;

    /**
     * The last argument: tv_type sorts after tv_total_discount_text, since 'y' follows 'o'.
     */
    @NonNull
    public final DmTextView tvType;

    @NonNull
    public final DmTextView tvCashAmountText;

    @NonNull
    public final DmTextView tvCashAmountTitle;

    @NonNull
    public final DmTextView tvCashboxNumberText;

    @NonNull
    public final DmTextView tvGiftCardAmountText;

    @NonNull
    public final DmTextView tvMainAddress;

    @NonNull
    public final DmTextView tvOrgName;

    @NonNull
    public final DmTextView tvRedeemedText;

    /**
     * The redeemed and cash amount rows have both a Title and a Text field. In each pair the text
     * comes first, because "text" sorts before "title".
     */
    @NonNull
    public final DmTextView tvRedeemedTitle;

    @NonNull
    public final ConstraintLayout llCashAmount;

    /**
     * The parent given to inflate, not a view created from the layout. getRoot returns it.
     */
    @NonNull
    public final ChequeInfoBlockCashboxItemView rootView;

    @NonNull
    public final ConstraintLayout llTotalAmount;

    @NonNull
    public final ConstraintLayout llTotalDiscount;

    /**
     * The layouts arrive in their ids' order, the products container (llProducts) fifth, then the
     * texts in their ids' order. The six ConstraintLayouts look alike to the compiler, so their
     * order matters.
     */
    public ChequeInfoBlockBinding(@NonNull ChequeInfoBlockCashboxItemView rootView, @NonNull ConstraintLayout llCardAmount, @NonNull ConstraintLayout llCashAmount, @NonNull ConstraintLayout llGiftCardAmount, @NonNull LinearLayout llProducts, @NonNull ConstraintLayout llTotalAmount, @NonNull ConstraintLayout llTotalAmountHeader, @NonNull ConstraintLayout llTotalDiscount, @NonNull DmTextView tvCardAmountText, @NonNull DmTextView tvCashAmountText, @NonNull DmTextView tvCashAmountTitle, @NonNull DmTextView tvCashboxNumberText, @NonNull DmTextView tvGiftCardAmountText, @NonNull DmTextView tvMainAddress, @NonNull DmTextView tvOrgName, @NonNull DmTextView tvRedeemedText, @NonNull DmTextView tvRedeemedTitle, @NonNull DmTextView tvSalesReceiptNumberText, @NonNull DmTextView tvTotalAmountHeaderText, @NonNull DmTextView tvTotalAmountText, @NonNull DmTextView tvTotalDiscountText, @NonNull DmTextView tvType) {
        // Assignment only, with no lookup or null check, so whatever inflate found for each id is
        // stored as given.
        this.rootView = rootView;
        this.llCardAmount = llCardAmount;
        this.llCashAmount = llCashAmount;
        this.llGiftCardAmount = llGiftCardAmount;
        this.llProducts = llProducts;
        this.llTotalAmount = llTotalAmount;
        this.llTotalAmountHeader = llTotalAmountHeader;
        this.llTotalDiscount = llTotalDiscount;
        this.tvCardAmountText = tvCardAmountText;
        this.tvCashAmountText = tvCashAmountText;
        this.tvCashAmountTitle = tvCashAmountTitle;
        this.tvCashboxNumberText = tvCashboxNumberText;
        this.tvGiftCardAmountText = tvGiftCardAmountText;
        this.tvMainAddress = tvMainAddress;
        this.tvOrgName = tvOrgName;
        this.tvRedeemedText = tvRedeemedText;
        this.tvRedeemedTitle = tvRedeemedTitle;
        this.tvSalesReceiptNumberText = tvSalesReceiptNumberText;
        this.tvTotalAmountHeaderText = tvTotalAmountHeaderText;
        this.tvTotalAmountText = tvTotalAmountText;
        this.tvTotalDiscountText = tvTotalDiscountText;
        this.tvType = tvType;
    }

    /** Inflates cheque_info_block into the item view itself and binds its children. */
    @NonNull
    public static ChequeInfoBlockBinding inflate(@NonNull LayoutInflater inflater, @NonNull ChequeInfoBlockCashboxItemView parent) {
        // With a non-null root, LayoutInflater attaches the inflated views to parent and returns
        // parent, so the result is ignored. Inflating twice into one parent adds a second copy,
        // and the lookups then return the first match.
        inflater.inflate(R.layout.cheque_info_block, parent);
        // 21 lookups follow the parent: 7 layouts then 14 texts. Each result is cast to its
        // parameter's type by inference, so a wrong view type under an id throws
        // ClassCastException here.
        return new ChequeInfoBlockBinding(parent,
                parent.findViewById(R.id.ll_card_amount),
                parent.findViewById(R.id.ll_cash_amount),
                parent.findViewById(R.id.ll_gift_card_amount),
                parent.findViewById(R.id.ll_products),
                parent.findViewById(R.id.ll_total_amount),
                parent.findViewById(R.id.ll_total_amount_header),
                parent.findViewById(R.id.ll_total_discount),
                parent.findViewById(R.id.tv_card_amount_text),
                parent.findViewById(R.id.tv_cash_amount_text),
                parent.findViewById(R.id.tv_cash_amount_title),
                parent.findViewById(R.id.tv_cashbox_number_text),
                parent.findViewById(R.id.tv_gift_card_amount_text),
                parent.findViewById(R.id.tv_main_address),
                parent.findViewById(R.id.tv_org_name),
                parent.findViewById(R.id.tv_redeemed_text),
                parent.findViewById(R.id.tv_redeemed_title),
                parent.findViewById(R.id.tv_sales_receipt_number_text),
                parent.findViewById(R.id.tv_total_amount_header_text),
                parent.findViewById(R.id.tv_total_amount_text),
                parent.findViewById(R.id.tv_total_discount_text),
                parent.findViewById(R.id.tv_type));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the parent passed to inflate, which holds the block's views.
        return this.rootView;
    }
}
