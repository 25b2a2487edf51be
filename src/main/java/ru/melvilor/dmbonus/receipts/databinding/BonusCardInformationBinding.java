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
    public final DmTextView tvRedeemedText;

    @NonNull
    public final DmTextView tvLoyaltyActivePointsText;

    @NonNull
    public final ConstraintLayout llLoyaltyInactivePoints;

    @NonNull
    public final ConstraintLayout llLoyaltyBalance;

    @NonNull
    public final DmTextView tvLoyaltyBalanceText;

    @NonNull
    public final ConstraintLayout llRedeemed;

    @NonNull
    public final DmTextView tvLoyaltyInactivePointsText;

    @NonNull
    public final ConstraintLayout llLoyaltyActivePoints;

    @NonNull
    public final BonusCardInformationItemView rootView;

    @NonNull
    public final DmTextView tvBonusCard;

    @NonNull
    public final ConstraintLayout llCreatedTsSource;

    @NonNull
    public final DmTextView tvCreatedTsSourceText;

    /**
     * Rows and texts each arrive in their ids' order, as BonusCardInformationItemView passes them.
     * Each group shares one type, so reordering compiles but binds the wrong views.
     */
    public BonusCardInformationBinding(@NonNull BonusCardInformationItemView bonusCardInformationItemView, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3, @NonNull DmTextView dmTextView4, @NonNull DmTextView dmTextView5, @NonNull DmTextView dmTextView6) {
        this.rootView = bonusCardInformationItemView;
        this.llCreatedTsSource = constraintLayout;
        this.llLoyaltyActivePoints = constraintLayout2;
        this.llLoyaltyBalance = constraintLayout3;
        this.llLoyaltyInactivePoints = constraintLayout4;
        this.llRedeemed = constraintLayout5;
        this.tvBonusCard = dmTextView;
        this.tvCreatedTsSourceText = dmTextView2;
        this.tvLoyaltyActivePointsText = dmTextView3;
        this.tvLoyaltyBalanceText = dmTextView4;
        this.tvLoyaltyInactivePointsText = dmTextView5;
        this.tvRedeemedText = dmTextView6;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
