/*
 * Three-way Function0 chosen by variant. Variant 0 opens the receivingtest page through the debug
 * menu's page constructor. Variant 1 clears the review view model's checked flag and refreshes its
 * state. Any other value shows a Click Close toast through the banner delegate's dialog
 * navigation.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel;
import ru.melvilor.dmbonus.uidemo.delegate.BannerSimpleDelegate;

public final class ReceivingTestToggleAction implements Function0<Unit> {
    // Selects which of the shared bodies runs
    public final int variant;
    /**
     * Must be a DebugMenuData, WriteReviewViewModel or BannerSimpleDelegate to match variant 0, 1
     * or other.
     */
    public final Object target;

    public ReceivingTestToggleAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                ((DebugMenuData) target).navPageConstructor.open("receivingtest", true);
                return Unit.INSTANCE;
            case 1:
                WriteReviewViewModel writeReviewViewModel = (WriteReviewViewModel) target;
                // Counterpart of PreferenceResetAction variant 1: it sets false before updateState
                // rebuilds the state from it.
                writeReviewViewModel.checked = false;
                writeReviewViewModel.updateState();
                return Unit.INSTANCE;
            default:
                ((BannerSimpleDelegate) target).navDialog.showToast("Click Close");
                return Unit.INSTANCE;
        }
    }
}
