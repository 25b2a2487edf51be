/*
 * Kotlin no-argument callback that starts a load on the held view model with LoadAction.FirstLoad.
 * It then returns Unit.INSTANCE, the value Kotlin function types use for a void result.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelEventAction implements Function0 {
    public final PageConstructorViewModel viewModel;

    public ViewModelEventAction(PageConstructorViewModel pageConstructorViewModel) {
        this.viewModel = pageConstructorViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.load(PageConstructorViewModel.LoadAction.FirstLoad.INSTANCE);
        return Unit.INSTANCE;
    }
}
