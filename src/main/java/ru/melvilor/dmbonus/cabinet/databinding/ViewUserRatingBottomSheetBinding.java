/*
 * Stores the root and ten child views exactly as the constructor receives them. Nothing here looks
 * up or checks a view, so the @NonNull marks only state what callers must pass. Each field is
 * final and public, and the object never changes after construction.
 */
package ru.melvilor.dmbonus.cabinet.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.faqitem.FaqItemView;

/**
 * Holds the views of the user rating sheet (fragment_cabinet_user_rating) that UserRatingBindingFactory looks up;
 * getRoot returns its ConstraintLayout.
 */
public final class ViewUserRatingBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ButtonItemView userRatingBottomButton;
    @NonNull
    public final ImageView userRatingClose;
    @NonNull
    public final DmTextView userRatingDescription;
    /**
     * The divider is typed as a plain View, so any view class in the layout fits it.
     */
    @NonNull
    public final View userRatingDivider;
    @NonNull
    public final FaqItemView userRatingHowItsCalculated;
    @NonNull
    public final BigProgressErrorView userRatingProgressView;
    @NonNull
    public final DmTextView userRatingPurchaseRate;
    @NonNull
    public final ImageView userRatingPurchaseRateCheck;
    @NonNull
    public final DmTextView userRatingTotalPurchase;
    @NonNull
    public final ImageView userRatingTotalPurchaseCheck;

    /**
     * Arguments follow the field order. Three of them are ImageViews and three are DmTextViews, so
     * two views of the same type passed in swapped order would still compile and bind to the wrong
     * fields.
     */
    public ViewUserRatingBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonItemView userRatingBottomButton,
                                            @NonNull ImageView userRatingClose, @NonNull DmTextView userRatingDescription,
                                            @NonNull View userRatingDivider, @NonNull FaqItemView userRatingHowItsCalculated,
                                            @NonNull BigProgressErrorView userRatingProgressView, @NonNull DmTextView userRatingPurchaseRate,
                                            @NonNull ImageView userRatingPurchaseRateCheck, @NonNull DmTextView userRatingTotalPurchase,
                                            @NonNull ImageView userRatingTotalPurchaseCheck) {
        this.rootView = rootView;
        this.userRatingBottomButton = userRatingBottomButton;
        this.userRatingClose = userRatingClose;
        this.userRatingDescription = userRatingDescription;
        this.userRatingDivider = userRatingDivider;
        this.userRatingHowItsCalculated = userRatingHowItsCalculated;
        this.userRatingProgressView = userRatingProgressView;
        this.userRatingPurchaseRate = userRatingPurchaseRate;
        this.userRatingPurchaseRateCheck = userRatingPurchaseRateCheck;
        this.userRatingTotalPurchase = userRatingTotalPurchase;
        this.userRatingTotalPurchaseCheck = userRatingTotalPurchaseCheck;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout itself, typed as View to meet the ViewBinding contract.
        return rootView;
    }
}
