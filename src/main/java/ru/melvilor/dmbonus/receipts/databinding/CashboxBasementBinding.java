/*
 * Gives code typed access to every child of the cashbox_basement layout. inflate adds the layout's
 * views straight into the BasementCashboxItemView passed as parent, looks up each child by id on
 * that parent, and hands the results to the constructor, which only stores them. getRoot then
 * returns that same parent, so the binding and the item view share one view tree. Fields match
 * views only by argument position, so the lookup list in inflate and the constructor's parameter
 * list must stay in the same order.
 */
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

    /**
     * The parent given to inflate, not a view created from the layout. The layout's children are
     * added to it.
     */
    @NonNull
    public final BasementCashboxItemView rootView;

    /**
     * Filled from R.id.iv_qr. The view under that id must be a ProportionImageView, or the
     * inferred cast on findViewById's result throws ClassCastException in inflate.
     */
    @NonNull
    public final ProportionImageView ivQr;

    /**
     * Found by R.id.ll_address. The rows follow from here in alphabetical id order, the first of
     * the ConstraintLayout run.
     */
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

    /**
     * The id order decides the Nds row sequence: ll_nds_10 precedes ll_nds_10_110 because a prefix
     * sorts first, so llNds10 comes before llNds10110 and llNds20 before llNds20120.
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

    /**
     * The last row argument. tvAddressText follows it directly, so shifting an argument across the
     * ConstraintLayout/DmTextView boundary fails to compile, while a swap inside either group does
     * not.
     */
    @NonNull
    public final ConstraintLayout llZn;

    /**
     * The first text argument. It shares a name stem with llAddress, but nothing here links a row
     * to its text, so code that hides a row must reach both fields itself.
     */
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

    /**
     * Has no ll row field of its own, unlike tvAddressText. Its id tv_main_address places it
     * between tv_inn_text and tv_nds_0_text, since i < m < n.
     */
    @NonNull
    public final DmTextView tvMainAddress;

    @NonNull
    public final DmTextView tvNds0Text;

    /**
     * Seven rows have both a Text and a Title field: the six Nds rows and ReceiptDatetime. In id
     * order each text precedes its title, because "text" sorts before "title" (e < i).
     */
    @NonNull
    public final DmTextView tvNds0Title;

    /**
     * Passed before tvNds10Text: after the shared prefix tv_nds_10_, the character '1' sorts ahead
     * of 't'. This reverses the row order, where llNds10 comes first, so the two text groups need
     * care when adding arguments.
     */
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

    /**
     * Lacks the Text suffix. Its id tv_org_name places it after tv_nds_none_title and before
     * tv_payload_total_text (n < o < p).
     */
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

    /**
     * The last of 54 constructor parameters: the root, the QR image, 22 rows and 30 texts. inflate
     * passes parent plus 53 lookups.
     */
    @NonNull
    public final DmTextView tvZnText;

    /**
     * Arguments run root, QR image, the 22 rows, then the 30 texts, each group in its ids' order.
     * All rows are ConstraintLayout and all texts are DmTextView, so a shifted argument compiles
     * and binds the wrong view.
     */
    public CashboxBasementBinding(@NonNull BasementCashboxItemView rootView, @NonNull ProportionImageView ivQr, @NonNull ConstraintLayout llAddress, @NonNull ConstraintLayout llCardAmount, @NonNull ConstraintLayout llCashier, @NonNull ConstraintLayout llDocumentNumber, @NonNull ConstraintLayout llFisicalDocumentAttribute, @NonNull ConstraintLayout llFn, @NonNull ConstraintLayout llFnsSite, @NonNull ConstraintLayout llInn, @NonNull ConstraintLayout llNds0, @NonNull ConstraintLayout llNds10, @NonNull ConstraintLayout llNds10110, @NonNull ConstraintLayout llNds20, @NonNull ConstraintLayout llNds20120, @NonNull ConstraintLayout llNdsNone, @NonNull ConstraintLayout llOrgName, @NonNull ConstraintLayout llPayloadTotal, @NonNull ConstraintLayout llReceiptDatetime, @NonNull ConstraintLayout llReceiptNumber, @NonNull ConstraintLayout llRnm, @NonNull ConstraintLayout llShiftNumber, @NonNull ConstraintLayout llSystem, @NonNull ConstraintLayout llZn, @NonNull DmTextView tvAddressText, @NonNull DmTextView tvCardAmountText, @NonNull DmTextView tvCashierText, @NonNull DmTextView tvDocumentNumberText, @NonNull DmTextView tvFisicalDocumentAttributeText, @NonNull DmTextView tvFnText, @NonNull DmTextView tvFnsSiteText, @NonNull DmTextView tvInnText, @NonNull DmTextView tvMainAddress, @NonNull DmTextView tvNds0Text, @NonNull DmTextView tvNds0Title, @NonNull DmTextView tvNds10110Text, @NonNull DmTextView tvNds10110Title, @NonNull DmTextView tvNds10Text, @NonNull DmTextView tvNds10Title, @NonNull DmTextView tvNds20120Text, @NonNull DmTextView tvNds20120Title, @NonNull DmTextView tvNds20Text, @NonNull DmTextView tvNds20Title, @NonNull DmTextView tvNdsNoneText, @NonNull DmTextView tvNdsNoneTitle, @NonNull DmTextView tvOrgName, @NonNull DmTextView tvPayloadTotalText, @NonNull DmTextView tvReceiptDatetimeText, @NonNull DmTextView tvReceiptDatetimeTitle, @NonNull DmTextView tvReceiptNumberText, @NonNull DmTextView tvRnmText, @NonNull DmTextView tvShiftNumberText, @NonNull DmTextView tvSystemText, @NonNull DmTextView tvZnText) {
        // Each argument goes to the field of the same name, with no lookup, copy or null check, so
        // a null returned by findViewById for an absent id would be stored as given.
        this.rootView = rootView;
        this.ivQr = ivQr;
        this.llAddress = llAddress;
        this.llCardAmount = llCardAmount;
        this.llCashier = llCashier;
        this.llDocumentNumber = llDocumentNumber;
        this.llFisicalDocumentAttribute = llFisicalDocumentAttribute;
        this.llFn = llFn;
        this.llFnsSite = llFnsSite;
        this.llInn = llInn;
        this.llNds0 = llNds0;
        this.llNds10 = llNds10;
        this.llNds10110 = llNds10110;
        this.llNds20 = llNds20;
        this.llNds20120 = llNds20120;
        this.llNdsNone = llNdsNone;
        this.llOrgName = llOrgName;
        this.llPayloadTotal = llPayloadTotal;
        this.llReceiptDatetime = llReceiptDatetime;
        this.llReceiptNumber = llReceiptNumber;
        this.llRnm = llRnm;
        this.llShiftNumber = llShiftNumber;
        this.llSystem = llSystem;
        this.llZn = llZn;
        this.tvAddressText = tvAddressText;
        this.tvCardAmountText = tvCardAmountText;
        this.tvCashierText = tvCashierText;
        this.tvDocumentNumberText = tvDocumentNumberText;
        this.tvFisicalDocumentAttributeText = tvFisicalDocumentAttributeText;
        this.tvFnText = tvFnText;
        this.tvFnsSiteText = tvFnsSiteText;
        this.tvInnText = tvInnText;
        this.tvMainAddress = tvMainAddress;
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
        this.tvOrgName = tvOrgName;
        this.tvPayloadTotalText = tvPayloadTotalText;
        this.tvReceiptDatetimeText = tvReceiptDatetimeText;
        this.tvReceiptDatetimeTitle = tvReceiptDatetimeTitle;
        this.tvReceiptNumberText = tvReceiptNumberText;
        this.tvRnmText = tvRnmText;
        this.tvShiftNumberText = tvShiftNumberText;
        this.tvSystemText = tvSystemText;
        this.tvZnText = tvZnText;
    }

    /** Inflates cashbox_basement into the item view itself and binds its children. */
    @NonNull
    public static CashboxBasementBinding inflate(@NonNull LayoutInflater inflater, @NonNull BasementCashboxItemView parent) {
        // With a non-null root and no attachToRoot argument, LayoutInflater attaches the inflated
        // views to parent and returns parent, so the result is not needed. Calling inflate twice
        // on one parent adds a second copy, and findViewById then returns the first match it
        // meets.
        inflater.inflate(R.layout.cashbox_basement, parent);
        // Each findViewById result is cast to its parameter's type by inference. A view of another
        // type under an id throws ClassCastException here.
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
        // Returns the parent passed to inflate, since the layout's views were added to it rather
        // than to a root of their own.
        return this.rootView;
    }
}
