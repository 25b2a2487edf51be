package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Holds the views of the bonus card information block: five row layouts and six texts under a
 * BonusCardInformationItemView, all non-null.
 */
public final class BonusCardInformationBinding implements ViewBinding {

    @NonNull
    public final DmTextView amountText;

    @NonNull
    public final DmTextView balanceText;

    @NonNull
    public final ConstraintLayout balanceRow;

    @NonNull
    public final ConstraintLayout detailRow;

    @NonNull
    public final DmTextView footerText;

    @NonNull
    public final ConstraintLayout footerRow;

    @NonNull
    public final DmTextView hintText;

    @NonNull
    public final ConstraintLayout infoRow;

    @NonNull
    public final BonusCardInformationItemView rootView;

    @NonNull
    public final DmTextView titleText;

    @NonNull
    public final ConstraintLayout titleRow;

    @NonNull
    public final DmTextView valueText;

    /**
     * Rows arrive as titleRow, infoRow, detailRow, balanceRow, footerRow. Texts arrive as
     * titleText, valueText, balanceText, footerText, hintText, amountText. Each group shares one
     * type, so reordering compiles but binds the wrong views.
     */
    public BonusCardInformationBinding(@NonNull BonusCardInformationItemView bonusCardInformationItemView, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3, @NonNull DmTextView dmTextView4, @NonNull DmTextView dmTextView5, @NonNull DmTextView dmTextView6) {
        this.rootView = bonusCardInformationItemView;
        this.titleRow = constraintLayout;
        this.infoRow = constraintLayout2;
        this.detailRow = constraintLayout3;
        this.balanceRow = constraintLayout4;
        this.footerRow = constraintLayout5;
        this.titleText = dmTextView;
        this.valueText = dmTextView2;
        this.balanceText = dmTextView3;
        this.footerText = dmTextView4;
        this.hintText = dmTextView5;
        // amountText is the last argument even though its field is listed first.
        this.amountText = dmTextView6;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
