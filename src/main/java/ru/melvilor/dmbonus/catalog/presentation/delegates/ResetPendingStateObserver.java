/*
 * Observer that drops the remembered priority store whenever its source emits.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import androidx.lifecycle.Observer;

public final class ResetPendingStateObserver implements Observer {
    public final CatalogFastFiltersDelegate viewModel;
    public ResetPendingStateObserver(CatalogFastFiltersDelegate viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final void onChanged(Object value) {
        // The cast unboxes the value, so a null emission throws; any non-null value leads to the
        // same reset below.
        boolean isPending = (boolean)value;
        viewModel.lastPriorityStoreId = null;
    }

}
