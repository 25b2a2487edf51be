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

    @NonNull
    public final LinearLayout llProducts;

    @NonNull
    public final ConstraintLayout llTotalAmountHeader;

    @NonNull
    public final ConstraintLayout llGiftCardAmount;

    @NonNull
    public final ConstraintLayout llCardAmount;

    @NonNull
    public final DmTextView tvCardAmountText;

    @NonNull
    public final DmTextView tvSalesReceiptNumberText;

    @NonNull
    public final DmTextView tvTotalAmountHeaderText;

    @NonNull
    public final DmTextView tvTotalAmountText;

    @NonNull
    public final DmTextView tvTotalDiscountText;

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

    @NonNull
    public final DmTextView tvRedeemedTitle;

    @NonNull
    public final ConstraintLayout llCashAmount;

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
    public ChequeInfoBlockBinding(@NonNull ChequeInfoBlockCashboxItemView chequeInfoBlockCashboxItemView, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3, @NonNull DmTextView dmTextView4, @NonNull DmTextView dmTextView5, @NonNull DmTextView dmTextView6, @NonNull DmTextView dmTextView7, @NonNull DmTextView dmTextView8, @NonNull DmTextView dmTextView9, @NonNull DmTextView dmTextView10, @NonNull DmTextView dmTextView11, @NonNull DmTextView dmTextView12, @NonNull DmTextView dmTextView13, @NonNull DmTextView dmTextView14) {
        this.rootView = chequeInfoBlockCashboxItemView;
        this.llCardAmount = constraintLayout;
        this.llCashAmount = constraintLayout2;
        this.llGiftCardAmount = constraintLayout3;
        this.llProducts = linearLayout;
        this.llTotalAmount = constraintLayout4;
        this.llTotalAmountHeader = constraintLayout5;
        this.llTotalDiscount = constraintLayout6;
        this.tvCardAmountText = dmTextView;
        this.tvCashAmountText = dmTextView2;
        this.tvCashAmountTitle = dmTextView3;
        this.tvCashboxNumberText = dmTextView4;
        this.tvGiftCardAmountText = dmTextView5;
        this.tvMainAddress = dmTextView6;
        this.tvOrgName = dmTextView7;
        this.tvRedeemedText = dmTextView8;
        this.tvRedeemedTitle = dmTextView9;
        this.tvSalesReceiptNumberText = dmTextView10;
        this.tvTotalAmountHeaderText = dmTextView11;
        this.tvTotalAmountText = dmTextView12;
        this.tvTotalDiscountText = dmTextView13;
        this.tvType = dmTextView14;
    }

    /** Inflates cheque_info_block into the item view itself and binds its children. */
    @NonNull
    public static ChequeInfoBlockBinding inflate(@NonNull LayoutInflater inflater, @NonNull ChequeInfoBlockCashboxItemView parent) {
        inflater.inflate(R.layout.cheque_info_block, parent);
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
        return this.rootView;
    }
}
