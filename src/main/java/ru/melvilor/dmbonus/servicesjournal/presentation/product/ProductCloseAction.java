/*
 * Callback that first pops the view model's navigation and then closes its multi-feature
 * navigation facade, returning Unit.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProductCloseAction implements Function0<Unit> {
    public final ServicesProductViewModel $viewModel;
    @Override
    public final Unit invoke() {
        $viewModel.getNavigation().pop();
        $viewModel.getNavMultiFeaturesFacade().close();
        return Unit.INSTANCE;
    }

    public ProductCloseAction(ServicesProductViewModel servicesProductViewModel) {
        $viewModel = servicesProductViewModel;
    }
}
