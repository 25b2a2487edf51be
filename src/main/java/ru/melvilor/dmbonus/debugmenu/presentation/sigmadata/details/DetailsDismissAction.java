/*
 * Callback that calls setLoading(false) on the details view model each time it is invoked, then
 * returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailsDismissAction implements Function0 {
    public final SigmaDetailsViewModel viewModel;

    public DetailsDismissAction(SigmaDetailsViewModel sigmaDetailsViewModel) {
        this.viewModel = sigmaDetailsViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.setLoading(false);
        return Unit.INSTANCE;
    }
}
