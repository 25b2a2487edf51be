/*
 * Observer that, for each true emission, counts a store filter selection for the current session
 * and then clears the applied filter result.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import androidx.lifecycle.Observer;

import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class StoreFilterSessionObserver implements Observer {
    public final CatalogFastFiltersDelegate viewModel;
    public StoreFilterSessionObserver(CatalogFastFiltersDelegate viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final void onChanged(Object value) {
        // False emissions do nothing; a null emission throws, because the cast unboxes it.
        if (!(boolean)value) return;

        CatalogFastFiltersDelegate catalogFastFiltersDelegate = viewModel;

        // Without canSelectStoreFilter() the counter stays as it is and no filter reset happens.
        if (catalogFastFiltersDelegate.canSelectStoreFilter()){

            AppPreferences dmPreferences = catalogFastFiltersDelegate.dmPreferences;

            // The stored count is read under this key with a default of 0, and one more is written
            // back. Example: a stored 2 becomes 3, and a missing key becomes 1.
            dmPreferences.setStoreFilterSelectionCount(dmPreferences.sharedPreferences.getInt("STORE_FILTER_SELECTION_COUNT_IN_CURRENT_SESSION", 0) + 1);

            // The reset runs only after the counter has been bumped.
            viewModel.applyFilterResult(null);
        }
    }

}
