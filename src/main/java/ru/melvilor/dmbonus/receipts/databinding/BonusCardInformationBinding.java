/*
 * Groups the views of the bonus card information block. These are five ConstraintLayout rows named
 * ll… and six DmTextViews: five ending in Text that share a stem with a row, plus tvBonusCard. The
 * constructor only stores what it receives and looks nothing up, so the caller decides which view
 * fills which field. getRoot returns the BonusCardInformationItemView the block lives in.
 */
package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BonusCardInformationBinding implements ViewBinding {

    /**
     * Shares the Redeemed stem with llRedeemed. The binding does not link the two, so code that
     * hides the row must address llRedeemed itself.
     */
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

    /**
     * The item view itself, not one of its children. getRoot returns it.
     */
    @NonNull
    public final BonusCardInformationItemView rootView;

    /**
     * The only text with no matching ll row, and the first text argument, since its name sorts
     * ahead of tvCreatedTsSourceText.
     */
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
    public BonusCardInformationBinding(@NonNull BonusCardInformationItemView rootView, @NonNull ConstraintLayout llCreatedTsSource, @NonNull ConstraintLayout llLoyaltyActivePoints, @NonNull ConstraintLayout llLoyaltyBalance, @NonNull ConstraintLayout llLoyaltyInactivePoints, @NonNull ConstraintLayout llRedeemed, @NonNull DmTextView tvBonusCard, @NonNull DmTextView tvCreatedTsSourceText, @NonNull DmTextView tvLoyaltyActivePointsText, @NonNull DmTextView tvLoyaltyBalanceText, @NonNull DmTextView tvLoyaltyInactivePointsText, @NonNull DmTextView tvRedeemedText) {
        // A worked case of the argument order: llLoyaltyActivePoints, llLoyaltyBalance and
        // llLoyaltyInactivePoints arrive as A, B, I. Assignment only, with no copy or check.
        this.rootView = rootView;
        this.llCreatedTsSource = llCreatedTsSource;
        this.llLoyaltyActivePoints = llLoyaltyActivePoints;
        this.llLoyaltyBalance = llLoyaltyBalance;
        this.llLoyaltyInactivePoints = llLoyaltyInactivePoints;
        this.llRedeemed = llRedeemed;
        this.tvBonusCard = tvBonusCard;
        this.tvCreatedTsSourceText = tvCreatedTsSourceText;
        this.tvLoyaltyActivePointsText = tvLoyaltyActivePointsText;
        this.tvLoyaltyBalanceText = tvLoyaltyBalanceText;
        this.tvLoyaltyInactivePointsText = tvLoyaltyInactivePointsText;
        this.tvRedeemedText = tvRedeemedText;
    }

    /**
     * getRoot exposes the item view passed in, the container of every other field here.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
