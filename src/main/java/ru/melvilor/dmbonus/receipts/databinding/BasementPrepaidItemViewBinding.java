/*
 * View binding for the prepaid cheque's basement block, which is filled into the
 * BasementPrepaidItemView itself rather than into a separate root. inflate adds the layout's views
 * to that item view, looks up each child by id and hands them to the constructor, which only
 * stores them. getRoot returns the item view, so the binding and the view share one root. Each row
 * is a ConstraintLayout paired with the DmTextView of the same name stem, such as llFnNumber with
 * tvFnNumberText.
 */
package ru.melvilor.dmbonus.receipts.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.BasementPrepaidItemView;
import ru.melvilor.dmbonus.ui.proportionimage.ProportionImageView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Holds the views of the prepaid cheque basement (basement_prepaid_item_view): the QR image and
 * nine rows, each with its value text, under the names BasementPrepaidItemView reads.
 */
public final class BasementPrepaidItemViewBinding implements ViewBinding {

    /**
     * The item view passed to inflate, not a view read from the layout.
     */
    @NonNull
    public final BasementPrepaidItemView rootView;

    @NonNull
    public final ProportionImageView ivQr;

    /**
     * The first of nine row containers, declared in the same order as their text views starting at
     * tvDeviceCodeText.
     */
    @NonNull
    public final ConstraintLayout llDeviceCode;

    @NonNull
    public final ConstraintLayout llEcrRegistrationNumber;

    @NonNull
    public final ConstraintLayout llFiscalDocumentAttribute;

    @NonNull
    public final ConstraintLayout llFiscalDocumentNumber;

    @NonNull
    public final ConstraintLayout llFnNumber;

    @NonNull
    public final ConstraintLayout llFnsSite;

    @NonNull
    public final ConstraintLayout llSystem;

    @NonNull
    public final ConstraintLayout llUserEmail;

    @NonNull
    public final ConstraintLayout llZakaz;

    /**
     * The first of nine value texts; each sits inside its same-named row above.
     */
    @NonNull
    public final DmTextView tvDeviceCodeText;

    @NonNull
    public final DmTextView tvEcrRegistrationNumberText;

    @NonNull
    public final DmTextView tvFiscalDocumentAttributeText;

    @NonNull
    public final DmTextView tvFiscalDocumentNumberText;

    @NonNull
    public final DmTextView tvFnNumberText;

    @NonNull
    public final DmTextView tvFnsSiteText;

    @NonNull
    public final DmTextView tvSystemText;

    @NonNull
    public final DmTextView tvUserEmailText;

    @NonNull
    public final DmTextView tvZakazText;

    /** Arguments run root, QR image, the rows, then the texts, each group in its ids' order. */
    public BasementPrepaidItemViewBinding(@NonNull BasementPrepaidItemView rootView,
            @NonNull ProportionImageView ivQr,
            @NonNull ConstraintLayout llDeviceCode,
            @NonNull ConstraintLayout llEcrRegistrationNumber,
            @NonNull ConstraintLayout llFiscalDocumentAttribute,
            @NonNull ConstraintLayout llFiscalDocumentNumber,
            @NonNull ConstraintLayout llFnNumber,
            @NonNull ConstraintLayout llFnsSite,
            @NonNull ConstraintLayout llSystem,
            @NonNull ConstraintLayout llUserEmail,
            @NonNull ConstraintLayout llZakaz,
            @NonNull DmTextView tvDeviceCodeText,
            @NonNull DmTextView tvEcrRegistrationNumberText,
            @NonNull DmTextView tvFiscalDocumentAttributeText,
            @NonNull DmTextView tvFiscalDocumentNumberText,
            @NonNull DmTextView tvFnNumberText,
            @NonNull DmTextView tvFnsSiteText,
            @NonNull DmTextView tvSystemText,
            @NonNull DmTextView tvUserEmailText,
            @NonNull DmTextView tvZakazText) {
        // Only stores the views. Nine layouts and nine texts share a type, so swapping two
        // arguments still compiles and silently mixes the rows up.
        this.rootView = rootView;
        this.ivQr = ivQr;
        this.llDeviceCode = llDeviceCode;
        this.llEcrRegistrationNumber = llEcrRegistrationNumber;
        this.llFiscalDocumentAttribute = llFiscalDocumentAttribute;
        this.llFiscalDocumentNumber = llFiscalDocumentNumber;
        this.llFnNumber = llFnNumber;
        this.llFnsSite = llFnsSite;
        this.llSystem = llSystem;
        this.llUserEmail = llUserEmail;
        this.llZakaz = llZakaz;
        this.tvDeviceCodeText = tvDeviceCodeText;
        this.tvEcrRegistrationNumberText = tvEcrRegistrationNumberText;
        this.tvFiscalDocumentAttributeText = tvFiscalDocumentAttributeText;
        this.tvFiscalDocumentNumberText = tvFiscalDocumentNumberText;
        this.tvFnNumberText = tvFnNumberText;
        this.tvFnsSiteText = tvFnsSiteText;
        this.tvSystemText = tvSystemText;
        this.tvUserEmailText = tvUserEmailText;
        this.tvZakazText = tvZakazText;
    }

    /** Inflates basement_prepaid_item_view into the item view itself and binds its children. */
    @NonNull
    public static BasementPrepaidItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull BasementPrepaidItemView parent) {
        // With a non-null parent, this two-argument inflate attaches the views to parent, which is
        // why the lookups below search parent rather than a returned view.
        inflater.inflate(R.layout.basement_prepaid_item_view, parent);
        // findViewById returns null for an id missing from the layout and that null is passed on
        // unchecked, so the layout must hold all nineteen ids.
        return new BasementPrepaidItemViewBinding(parent,
                parent.findViewById(R.id.iv_qr),
                parent.findViewById(R.id.ll_device_code),
                parent.findViewById(R.id.ll_ecr_registration_number),
                parent.findViewById(R.id.ll_fiscal_document_attribute),
                parent.findViewById(R.id.ll_fiscal_document_number),
                parent.findViewById(R.id.ll_fn_number),
                parent.findViewById(R.id.ll_fns_site),
                parent.findViewById(R.id.ll_system),
                parent.findViewById(R.id.ll_user_email),
                parent.findViewById(R.id.ll_zakaz),
                parent.findViewById(R.id.tv_device_code_text),
                parent.findViewById(R.id.tv_ecr_registration_number_text),
                parent.findViewById(R.id.tv_fiscal_document_attribute_text),
                parent.findViewById(R.id.tv_fiscal_document_number_text),
                parent.findViewById(R.id.tv_fn_number_text),
                parent.findViewById(R.id.tv_fns_site_text),
                parent.findViewById(R.id.tv_system_text),
                parent.findViewById(R.id.tv_user_email_text),
                parent.findViewById(R.id.tv_zakaz_text));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The item view itself, as given to inflate.
        return rootView;
    }
}
