package ru.melvilor.dmbonus.receipts.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.BasementCashboxItemView;
import ru.melvilor.dmbonus.ui.proportionimage.ProportionImageView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Holds the views of the cashbox basement block (cashbox_basement): the QR image, 22 row layouts
 * and 30 texts, under the names BasementCashboxItemView reads. All are non-null and fixed after
 * construction.
 */
public final class CashboxBasementBinding implements ViewBinding {

    @NonNull
    public final BasementCashboxItemView rootView;

    @NonNull
    public final ProportionImageView ivQr;

    @NonNull
    public final ConstraintLayout llAddress;

    @NonNull
    public final ConstraintLayout llCardAmount;

    @NonNull
    public final ConstraintLayout llCashier;

    @NonNull
    public final ConstraintLayout llDocumentNumber;

    @NonNull
    public final ConstraintLayout llFisicalDocumentAttribute;

    @NonNull
    public final ConstraintLayout llFn;

    @NonNull
    public final ConstraintLayout llFnsSite;

    @NonNull
    public final ConstraintLayout llInn;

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

    @NonNull
    public final ConstraintLayout llOrgName;

    @NonNull
    public final ConstraintLayout llPayloadTotal;

    @NonNull
    public final ConstraintLayout llReceiptDatetime;

    @NonNull
    public final ConstraintLayout llReceiptNumber;

    @NonNull
    public final ConstraintLayout llRnm;

    @NonNull
    public final ConstraintLayout llShiftNumber;

    @NonNull
    public final ConstraintLayout llSystem;

    @NonNull
    public final ConstraintLayout llZn;

    @NonNull
    public final DmTextView tvAddressText;

    @NonNull
    public final DmTextView tvCardAmountText;

    @NonNull
    public final DmTextView tvCashierText;

    @NonNull
    public final DmTextView tvDocumentNumberText;

    @NonNull
    public final DmTextView tvFisicalDocumentAttributeText;

    @NonNull
    public final DmTextView tvFnText;

    @NonNull
    public final DmTextView tvFnsSiteText;

    @NonNull
    public final DmTextView tvInnText;

    @NonNull
    public final DmTextView tvMainAddress;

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
    public final DmTextView tvOrgName;

    @NonNull
    public final DmTextView tvPayloadTotalText;

    @NonNull
    public final DmTextView tvReceiptDatetimeText;

    @NonNull
    public final DmTextView tvReceiptDatetimeTitle;

    @NonNull
    public final DmTextView tvReceiptNumberText;

    @NonNull
    public final DmTextView tvRnmText;

    @NonNull
    public final DmTextView tvShiftNumberText;

    @NonNull
    public final DmTextView tvSystemText;

    @NonNull
    public final DmTextView tvZnText;

    /**
     * Arguments run root, QR image, the 22 rows, then the 30 texts, each group in its ids' order.
     * All rows are ConstraintLayout and all texts are DmTextView, so a shifted argument compiles
     * and binds the wrong view.
     */
    public CashboxBasementBinding(@NonNull BasementCashboxItemView basementCashboxItemView, @NonNull ProportionImageView proportionImageView, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9, @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout11, @NonNull ConstraintLayout constraintLayout12, @NonNull ConstraintLayout constraintLayout13, @NonNull ConstraintLayout constraintLayout14, @NonNull ConstraintLayout constraintLayout15, @NonNull ConstraintLayout constraintLayout16, @NonNull ConstraintLayout constraintLayout17, @NonNull ConstraintLayout constraintLayout18, @NonNull ConstraintLayout constraintLayout19, @NonNull ConstraintLayout constraintLayout20, @NonNull ConstraintLayout constraintLayout21, @NonNull ConstraintLayout constraintLayout22, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3, @NonNull DmTextView dmTextView4, @NonNull DmTextView dmTextView5, @NonNull DmTextView dmTextView6, @NonNull DmTextView dmTextView7, @NonNull DmTextView dmTextView8, @NonNull DmTextView dmTextView9, @NonNull DmTextView dmTextView10, @NonNull DmTextView dmTextView11, @NonNull DmTextView dmTextView12, @NonNull DmTextView dmTextView13, @NonNull DmTextView dmTextView14, @NonNull DmTextView dmTextView15, @NonNull DmTextView dmTextView16, @NonNull DmTextView dmTextView17, @NonNull DmTextView dmTextView18, @NonNull DmTextView dmTextView19, @NonNull DmTextView dmTextView20, @NonNull DmTextView dmTextView21, @NonNull DmTextView dmTextView22, @NonNull DmTextView dmTextView23, @NonNull DmTextView dmTextView24, @NonNull DmTextView dmTextView25, @NonNull DmTextView dmTextView26, @NonNull DmTextView dmTextView27, @NonNull DmTextView dmTextView28, @NonNull DmTextView dmTextView29, @NonNull DmTextView dmTextView30) {
        this.rootView = basementCashboxItemView;
        this.ivQr = proportionImageView;
        this.llAddress = constraintLayout;
        this.llCardAmount = constraintLayout2;
        this.llCashier = constraintLayout3;
        this.llDocumentNumber = constraintLayout4;
        this.llFisicalDocumentAttribute = constraintLayout5;
        this.llFn = constraintLayout6;
        this.llFnsSite = constraintLayout7;
        this.llInn = constraintLayout8;
        this.llNds0 = constraintLayout9;
        this.llNds10 = constraintLayout10;
        this.llNds10110 = constraintLayout11;
        this.llNds20 = constraintLayout12;
        this.llNds20120 = constraintLayout13;
        this.llNdsNone = constraintLayout14;
        this.llOrgName = constraintLayout15;
        this.llPayloadTotal = constraintLayout16;
        this.llReceiptDatetime = constraintLayout17;
        this.llReceiptNumber = constraintLayout18;
        this.llRnm = constraintLayout19;
        this.llShiftNumber = constraintLayout20;
        this.llSystem = constraintLayout21;
        this.llZn = constraintLayout22;
        this.tvAddressText = dmTextView;
        this.tvCardAmountText = dmTextView2;
        this.tvCashierText = dmTextView3;
        this.tvDocumentNumberText = dmTextView4;
        this.tvFisicalDocumentAttributeText = dmTextView5;
        this.tvFnText = dmTextView6;
        this.tvFnsSiteText = dmTextView7;
        this.tvInnText = dmTextView8;
        this.tvMainAddress = dmTextView9;
        this.tvNds0Text = dmTextView10;
        this.tvNds0Title = dmTextView11;
        this.tvNds10110Text = dmTextView12;
        this.tvNds10110Title = dmTextView13;
        this.tvNds10Text = dmTextView14;
        this.tvNds10Title = dmTextView15;
        this.tvNds20120Text = dmTextView16;
        this.tvNds20120Title = dmTextView17;
        this.tvNds20Text = dmTextView18;
        this.tvNds20Title = dmTextView19;
        this.tvNdsNoneText = dmTextView20;
        this.tvNdsNoneTitle = dmTextView21;
        this.tvOrgName = dmTextView22;
        this.tvPayloadTotalText = dmTextView23;
        this.tvReceiptDatetimeText = dmTextView24;
        this.tvReceiptDatetimeTitle = dmTextView25;
        this.tvReceiptNumberText = dmTextView26;
        this.tvRnmText = dmTextView27;
        this.tvShiftNumberText = dmTextView28;
        this.tvSystemText = dmTextView29;
        this.tvZnText = dmTextView30;
    }

    /** Inflates cashbox_basement into the item view itself and binds its children. */
    @NonNull
    public static CashboxBasementBinding inflate(@NonNull LayoutInflater inflater, @NonNull BasementCashboxItemView parent) {
        inflater.inflate(R.layout.cashbox_basement, parent);
        return new CashboxBasementBinding(parent,
                parent.findViewById(R.id.iv_qr),
                parent.findViewById(R.id.ll_address),
                parent.findViewById(R.id.ll_card_amount),
                parent.findViewById(R.id.ll_cashier),
                parent.findViewById(R.id.ll_document_number),
                parent.findViewById(R.id.ll_fisical_document_attribute),
                parent.findViewById(R.id.ll_fn),
                parent.findViewById(R.id.ll_fns_site),
                parent.findViewById(R.id.ll_inn),
                parent.findViewById(R.id.ll_nds_0),
                parent.findViewById(R.id.ll_nds_10),
                parent.findViewById(R.id.ll_nds_10_110),
                parent.findViewById(R.id.ll_nds_20),
                parent.findViewById(R.id.ll_nds_20_120),
                parent.findViewById(R.id.ll_nds_none),
                parent.findViewById(R.id.ll_org_name),
                parent.findViewById(R.id.ll_payload_total),
                parent.findViewById(R.id.ll_receipt_datetime),
                parent.findViewById(R.id.ll_receipt_number),
                parent.findViewById(R.id.ll_rnm),
                parent.findViewById(R.id.ll_shift_number),
                parent.findViewById(R.id.ll_system),
                parent.findViewById(R.id.ll_zn),
                parent.findViewById(R.id.tv_address_text),
                parent.findViewById(R.id.tv_card_amount_text),
                parent.findViewById(R.id.tv_cashier_text),
                parent.findViewById(R.id.tv_document_number_text),
                parent.findViewById(R.id.tv_fisical_document_attribute_text),
                parent.findViewById(R.id.tv_fn_text),
                parent.findViewById(R.id.tv_fns_site_text),
                parent.findViewById(R.id.tv_inn_text),
                parent.findViewById(R.id.tv_main_address),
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
                parent.findViewById(R.id.tv_org_name),
                parent.findViewById(R.id.tv_payload_total_text),
                parent.findViewById(R.id.tv_receipt_datetime_text),
                parent.findViewById(R.id.tv_receipt_datetime_title),
                parent.findViewById(R.id.tv_receipt_number_text),
                parent.findViewById(R.id.tv_rnm_text),
                parent.findViewById(R.id.tv_shift_number_text),
                parent.findViewById(R.id.tv_system_text),
                parent.findViewById(R.id.tv_zn_text));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the BasementCashboxItemView passed first, not any row layout.
        return this.rootView;
    }
}
