/*
 * Refreshes the root catalog whenever the observed value changes. The value is unboxed as a
 * Boolean but otherwise ignored, so true and false trigger the same refreshItems call, and a null
 * value would throw when unboxed.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog;

import androidx.lifecycle.Observer;

public final class RootCatalogObserver implements Observer {
    public final RootCatalogViewModel viewModel;

    public RootCatalogObserver(RootCatalogViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ((Boolean) obj).booleanValue();
        int stable = RootCatalogViewModel.STABLE;
        this.viewModel.refreshItems();
    }
}
