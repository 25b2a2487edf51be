package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.BasementCashboxItemView;
import ru.melvilor.dmbonus.ui.proportionimage.ProportionImageView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Holds the views of the cashbox basement block: one image, 22 row layouts and 30 amount texts.
 * All are non-null and fixed after construction.
 */
public final class CashboxBasementBinding implements ViewBinding {

    /**
     * Numbered fields are listed in string order (1, 10, 11 …). Their numeric order is the one the
     * constructor uses.
     */
    @NonNull
    public final DmTextView amountText1;

    @NonNull
    public final DmTextView amountText10;

    @NonNull
    public final DmTextView amountText11;

    @NonNull
    public final DmTextView amountText12;

    @NonNull
    public final DmTextView amountText13;

    @NonNull
    public final DmTextView amountText14;

    @NonNull
    public final DmTextView amountText15;

    @NonNull
    public final DmTextView amountText16;

    @NonNull
    public final DmTextView amountText17;

    @NonNull
    public final DmTextView amountText18;

    @NonNull
    public final DmTextView amountText19;

    @NonNull
    public final DmTextView amountText2;

    @NonNull
    public final DmTextView amountText20;

    @NonNull
    public final DmTextView amountText21;

    @NonNull
    public final DmTextView amountText22;

    @NonNull
    public final DmTextView amountText23;

    @NonNull
    public final DmTextView amountText24;

    @NonNull
    public final DmTextView amountText25;

    @NonNull
    public final DmTextView amountText26;

    @NonNull
    public final DmTextView amountText27;

    @NonNull
    public final DmTextView amountText28;

    @NonNull
    public final DmTextView amountText29;

    @NonNull
    public final DmTextView amountText3;

    @NonNull
    public final DmTextView amountText30;

    @NonNull
    public final DmTextView amountText4;

    @NonNull
    public final DmTextView amountText5;

    @NonNull
    public final DmTextView amountText6;

    @NonNull
    public final DmTextView amountText7;

    @NonNull
    public final DmTextView amountText8;

    @NonNull
    public final DmTextView amountText9;

    @NonNull
    public final ProportionImageView image;

    /**
     * There are 22 rows but 30 amount texts, so a row number does not match an amount text number
     * one to one.
     */
    @NonNull
    public final ConstraintLayout row1;

    @NonNull
    public final ConstraintLayout row10;

    @NonNull
    public final ConstraintLayout row11;

    @NonNull
    public final ConstraintLayout row12;

    @NonNull
    public final ConstraintLayout row13;

    @NonNull
    public final ConstraintLayout row14;

    @NonNull
    public final ConstraintLayout row15;

    @NonNull
    public final ConstraintLayout row16;

    @NonNull
    public final ConstraintLayout row17;

    @NonNull
    public final ConstraintLayout row18;

    @NonNull
    public final ConstraintLayout row19;

    @NonNull
    public final ConstraintLayout row2;

    @NonNull
    public final ConstraintLayout row20;

    @NonNull
    public final ConstraintLayout row21;

    @NonNull
    public final ConstraintLayout row22;

    @NonNull
    public final ConstraintLayout row3;

    @NonNull
    public final ConstraintLayout row4;

    @NonNull
    public final ConstraintLayout row5;

    @NonNull
    public final ConstraintLayout row6;

    @NonNull
    public final ConstraintLayout row7;

    @NonNull
    public final ConstraintLayout row8;

    @NonNull
    public final ConstraintLayout row9;

    @NonNull
    public final BasementCashboxItemView rootView;

    /**
     * Arguments run root, image, row1 to row22, then amountText1 to amountText30. All rows are
     * ConstraintLayout and all texts are DmTextView, so a shifted argument compiles and binds the
     * wrong view.
     */
    public CashboxBasementBinding(@NonNull BasementCashboxItemView basementCashboxItemView, @NonNull ProportionImageView proportionImageView, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9, @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout11, @NonNull ConstraintLayout constraintLayout12, @NonNull ConstraintLayout constraintLayout13, @NonNull ConstraintLayout constraintLayout14, @NonNull ConstraintLayout constraintLayout15, @NonNull ConstraintLayout constraintLayout16, @NonNull ConstraintLayout constraintLayout17, @NonNull ConstraintLayout constraintLayout18, @NonNull ConstraintLayout constraintLayout19, @NonNull ConstraintLayout constraintLayout20, @NonNull ConstraintLayout constraintLayout21, @NonNull ConstraintLayout constraintLayout22, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3, @NonNull DmTextView dmTextView4, @NonNull DmTextView dmTextView5, @NonNull DmTextView dmTextView6, @NonNull DmTextView dmTextView7, @NonNull DmTextView dmTextView8, @NonNull DmTextView dmTextView9, @NonNull DmTextView dmTextView10, @NonNull DmTextView dmTextView11, @NonNull DmTextView dmTextView12, @NonNull DmTextView dmTextView13, @NonNull DmTextView dmTextView14, @NonNull DmTextView dmTextView15, @NonNull DmTextView dmTextView16, @NonNull DmTextView dmTextView17, @NonNull DmTextView dmTextView18, @NonNull DmTextView dmTextView19, @NonNull DmTextView dmTextView20, @NonNull DmTextView dmTextView21, @NonNull DmTextView dmTextView22, @NonNull DmTextView dmTextView23, @NonNull DmTextView dmTextView24, @NonNull DmTextView dmTextView25, @NonNull DmTextView dmTextView26, @NonNull DmTextView dmTextView27, @NonNull DmTextView dmTextView28, @NonNull DmTextView dmTextView29, @NonNull DmTextView dmTextView30) {
        this.rootView = basementCashboxItemView;
        this.image = proportionImageView;
        // rowN takes constraintLayoutN, and the first one has no suffix. For example,
        // constraintLayout becomes row1 and constraintLayout22 becomes row22.
        this.row1 = constraintLayout;
        this.row2 = constraintLayout2;
        this.row3 = constraintLayout3;
        this.row4 = constraintLayout4;
        this.row5 = constraintLayout5;
        this.row6 = constraintLayout6;
        this.row7 = constraintLayout7;
        this.row8 = constraintLayout8;
        this.row9 = constraintLayout9;
        this.row10 = constraintLayout10;
        this.row11 = constraintLayout11;
        this.row12 = constraintLayout12;
        this.row13 = constraintLayout13;
        this.row14 = constraintLayout14;
        this.row15 = constraintLayout15;
        this.row16 = constraintLayout16;
        this.row17 = constraintLayout17;
        this.row18 = constraintLayout18;
        this.row19 = constraintLayout19;
        this.row20 = constraintLayout20;
        this.row21 = constraintLayout21;
        this.row22 = constraintLayout22;
        // amountTextN takes dmTextViewN. For example, the 25th DmTextView argument, dmTextView25,
        // becomes amountText25.
        this.amountText1 = dmTextView;
        this.amountText2 = dmTextView2;
        this.amountText3 = dmTextView3;
        this.amountText4 = dmTextView4;
        this.amountText5 = dmTextView5;
        this.amountText6 = dmTextView6;
        this.amountText7 = dmTextView7;
        this.amountText8 = dmTextView8;
        this.amountText9 = dmTextView9;
        this.amountText10 = dmTextView10;
        this.amountText11 = dmTextView11;
        this.amountText12 = dmTextView12;
        this.amountText13 = dmTextView13;
        this.amountText14 = dmTextView14;
        this.amountText15 = dmTextView15;
        this.amountText16 = dmTextView16;
        this.amountText17 = dmTextView17;
        this.amountText18 = dmTextView18;
        this.amountText19 = dmTextView19;
        this.amountText20 = dmTextView20;
        this.amountText21 = dmTextView21;
        this.amountText22 = dmTextView22;
        this.amountText23 = dmTextView23;
        this.amountText24 = dmTextView24;
        this.amountText25 = dmTextView25;
        this.amountText26 = dmTextView26;
        this.amountText27 = dmTextView27;
        this.amountText28 = dmTextView28;
        this.amountText29 = dmTextView29;
        this.amountText30 = dmTextView30;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the BasementCashboxItemView passed first, not any row layout.
        return this.rootView;
    }
}
