/*
 * Puts two no-argument callbacks in one class and picks one by kind. Kind 0 reads the value held
 * in a CabinetMainDelegate's source holder. Any other kind handles back on a select-location
 * screen: when that screen was opened as the root it goes back through application navigation, and
 * otherwise it pops the screen from its navigator.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationFragment;
import ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationViewModel;

public final class SelectLocationBackAction implements Function0 {
    // 0: value lookup on the delegate; otherwise back navigation of the location screen
    public final int kind;
    public final Object target;

    public SelectLocationBackAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target's real type must match kind; a mismatch throws ClassCastException at the
        // cast.
        switch (kind) {
            case 0:
                return ((CabinetMainDelegate) target).source.holder.value;
            default:
                {
                    SelectLocationViewModel viewModel = ((SelectLocationFragment) target).getViewModel();
                    if (viewModel.isOpeningAsRoot()) {
                        viewModel.navApplication.back();
                    } else {
                        viewModel.navigator.pop();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
