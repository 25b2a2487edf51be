/*
 * A no-argument callback that calls reload on the view model it was built with each time it runs,
 * returning Unit so it fits a Kotlin () -> Unit slot.
 */
package ru.melvilor.dmbonus.successpage.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadFragmentAction implements Function0 {
    public final SuccessPageViewModel viewModel;

    public ReloadFragmentAction(SuccessPageViewModel successPageViewModel) {
        this.viewModel = successPageViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.viewModel.reload();
        return Unit.INSTANCE;
    }
}
