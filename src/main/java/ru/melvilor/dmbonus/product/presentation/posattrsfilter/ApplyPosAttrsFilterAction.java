/*
 * Runs when the position-attribute filter is applied. If the view model's shownStores list has
 * entries, it pops the current screen and passes the view model's exchanger key and filter to a
 * PosAttrsFilterSaver through withNonNull2. Otherwise it shows an error snackbar and the screen
 * stays open.
 */
package ru.melvilor.dmbonus.product.presentation.posattrsfilter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.basket.api.model.PosAttrsFilter;
import ru.melvilor.dmbonus.nav.AppNavigator;
import ru.melvilor.dmbonus.utils.NullSafeInvokeKt;

public final class ApplyPosAttrsFilterAction implements Function0<Unit> {
    public final PosAttrsFilterViewModel presenter;

    public ApplyPosAttrsFilterAction(PosAttrsFilterViewModel posAttrsFilterViewModel) {
        this.presenter = posAttrsFilterViewModel;
    }

    @Override
    public final Unit invoke() {
        PosAttrsFilterViewModel posAttrsFilterViewModel = this.presenter;
        AppNavigator appNavigator = posAttrsFilterViewModel.nav;
        ArrayList shownStores = posAttrsFilterViewModel.shownStores;
        // A null list and an empty list are handled the same way, so applying a filter that
        // matches no stores never closes the screen.
        if (shownStores != null && !shownStores.isEmpty()) {
            appNavigator.pop();
            String exchangerKey = posAttrsFilterViewModel.exchangerKey;
            PosAttrsFilter posAttrsFilter = posAttrsFilterViewModel.filter;
            // The screen is popped before the save runs.
            NullSafeInvokeKt.withNonNull2(new PosAttrsFilterSaver(posAttrsFilterViewModel), exchangerKey, posAttrsFilter);
        } else {
            appNavigator.showSnackbarError(posAttrsFilterViewModel.resManager.getString(ru.melvilor.dmbonus.zoo.R.string.pos_attr_filter_error), true);
        }
        return Unit.INSTANCE;
    }
}
