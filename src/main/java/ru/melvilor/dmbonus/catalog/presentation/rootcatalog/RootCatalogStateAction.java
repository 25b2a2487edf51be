/*
 * Picks between an error and a load based on connectivity, then returns Unit. When the view
 * model's network monitor reports no connection, the error display is shown. Otherwise the content
 * loader is asked to load content.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RootCatalogStateAction implements Function0 {
    public final RootCatalogViewModel viewModel;

    public RootCatalogStateAction(RootCatalogViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RootCatalogViewModel viewModel = this.viewModel;
        if (!viewModel.networkMonitor.isConnected()) {
            viewModel.errorDisplay.showError();
        } else {
            viewModel.contentLoader.loadContent();
        }
        return Unit.INSTANCE;
    }
}
