/*
 * Click listener that routes by kind. Kind 0 forwards the target and the clicked view to
 * GiftCardItemView.handleAddItemClick, while any other kind pops the router of the onboarding
 * sheet's view model.
 */
package ru.melvilor.dmbonus.basket.ui.giftcarditem;

import android.view.View;

import ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.InstorePlusOnboardingBottomSheet;
import ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.OnboardingBottomSheetViewModel;

public final class GiftCardItemClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a GiftCardItemView for kind 0 and an InstorePlusOnboardingBottomSheet otherwise, or
     * onClick throws ClassCastException.
     */
    public final Object target;

    public GiftCardItemClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GiftCardItemView.handleAddItemClick((GiftCardItemView) this.target, view);
                return;
            default:
                ((OnboardingBottomSheetViewModel) ((InstorePlusOnboardingBottomSheet) this.target).viewModelDelegate.getValue()).router.pop();
                return;
        }
    }
}
