package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Holds the views of the cheque info block: six row layouts, one LinearLayout container and
 * fourteen texts, all non-null.
 */
public final class ChequeInfoBlockBinding implements ViewBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ConstraintLayout discountRow;

    @NonNull
    public final ConstraintLayout footerRow;

    @NonNull
    public final ConstraintLayout headerRow;

    /**
     * Numbered fields are listed in string order. Their numeric order is the one the constructor
     * uses.
     */
    @NonNull
    public final DmTextView infoText1;

    @NonNull
    public final DmTextView infoText10;

    @NonNull
    public final DmTextView infoText11;

    @NonNull
    public final DmTextView infoText12;

    @NonNull
    public final DmTextView infoText13;

    @NonNull
    public final DmTextView infoText14;

    @NonNull
    public final DmTextView infoText2;

    @NonNull
    public final DmTextView infoText3;

    @NonNull
    public final DmTextView infoText4;

    @NonNull
    public final DmTextView infoText5;

    @NonNull
    public final DmTextView infoText6;

    @NonNull
    public final DmTextView infoText7;

    @NonNull
    public final DmTextView infoText8;

    @NonNull
    public final DmTextView infoText9;

    @NonNull
    public final ConstraintLayout bodyRow;

    @NonNull
    public final ChequeInfoBlockCashboxItemView rootView;

    @NonNull
    public final ConstraintLayout sumRow;

    @NonNull
    public final ConstraintLayout totalRow;

    /**
     * The container is the fifth argument, between footerRow and sumRow. Rows run header, body,
     * footer, then sum, discount, total. The six ConstraintLayouts look alike to the compiler, so
     * their order matters.
     */
    public ChequeInfoBlockBinding(@NonNull ChequeInfoBlockCashboxItemView chequeInfoBlockCashboxItemView, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3, @NonNull DmTextView dmTextView4, @NonNull DmTextView dmTextView5, @NonNull DmTextView dmTextView6, @NonNull DmTextView dmTextView7, @NonNull DmTextView dmTextView8, @NonNull DmTextView dmTextView9, @NonNull DmTextView dmTextView10, @NonNull DmTextView dmTextView11, @NonNull DmTextView dmTextView12, @NonNull DmTextView dmTextView13, @NonNull DmTextView dmTextView14) {
        this.rootView = chequeInfoBlockCashboxItemView;
        this.headerRow = constraintLayout;
        this.bodyRow = constraintLayout2;
        this.footerRow = constraintLayout3;
        this.container = linearLayout;
        this.sumRow = constraintLayout4;
        this.discountRow = constraintLayout5;
        this.totalRow = constraintLayout6;
        // infoTextN takes dmTextViewN, and the first one has no suffix. For example, dmTextView
        // becomes infoText1 and dmTextView14 becomes infoText14.
        this.infoText1 = dmTextView;
        this.infoText2 = dmTextView2;
        this.infoText3 = dmTextView3;
        this.infoText4 = dmTextView4;
        this.infoText5 = dmTextView5;
        this.infoText6 = dmTextView6;
        this.infoText7 = dmTextView7;
        this.infoText8 = dmTextView8;
        this.infoText9 = dmTextView9;
        this.infoText10 = dmTextView10;
        this.infoText11 = dmTextView11;
        this.infoText12 = dmTextView12;
        this.infoText13 = dmTextView13;
        this.infoText14 = dmTextView14;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
