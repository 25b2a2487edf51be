/*
 * Three-way Function0 chosen by variant. Variant 0 removes PRODUCT_SEARCH_HISTORY_KEY from the
 * stored preferences. Variant 1 sets the review view model's checked flag and refreshes its state.
 * Any other value builds a ChangeFilterTypeObserver for the filter list delegate.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.list.ChangeFilterTypeObserver;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.list.FilterListDelegate;

public final class PreferenceResetAction implements Function0<Object> {
    // Selects which of the shared bodies runs
    public final int variant;
    /**
     * Must be a DebugMenuData, WriteReviewViewModel or FilterListDelegate to match variant 0, 1 or
     * other.
     */
    public final Object target;

    public PreferenceResetAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            // commit writes synchronously, so the key is gone before Unit is returned; its boolean
            // result is ignored.
            case 0:
                ((DebugMenuData) target).dmPreferences.preferences.edit().remove("PRODUCT_SEARCH_HISTORY_KEY").commit();
                return Unit.INSTANCE;
            case 1:
                WriteReviewViewModel writeReviewViewModel = (WriteReviewViewModel) target;
                // checked is set before updateState so that the rebuilt state reflects it.
                writeReviewViewModel.checked = true;
                writeReviewViewModel.updateState();
                return Unit.INSTANCE;
            default:
                // Only this branch returns something other than Unit.
                return new ChangeFilterTypeObserver((FilterListDelegate) target);
        }
    }
}
