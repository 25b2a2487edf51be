/*
 * Resets the view model's state holder and only then starts a fresh load through its loader,
 * returning Unit. Resetting first means the load begins from cleared state.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RootCatalogCleanupAction implements Function0 {
    public final RootCatalogViewModel viewModel;

    public RootCatalogCleanupAction(RootCatalogViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RootCatalogViewModel viewModel = this.viewModel;
        viewModel.stateHolder.reset();
        viewModel.loader.load();
        return Unit.INSTANCE;
    }
}
