/*
 * Typed supplier of the store filter list from the presenter's selected-filters interactor; it
 * returns getFilters, whereas FlagOrStateProvider type 0 returns getSelectedFilters from the same
 * interactor.
 */
package ru.melvilor.dmbonus.basemaps.store;

import java.util.List;
import ru.melvilor.dmbonus.model.store.StoreFilter;
import kotlin.jvm.functions.Function0;

public final class StoreCountProvider implements Function0<List<StoreFilter>> {
    public final StoresMapPresenter presenter;

    public StoreCountProvider(StoresMapPresenter storesMapPresenter) {
        this.presenter = storesMapPresenter;
    }

    @Override
    public final List<StoreFilter> invoke() {
        StoresMapPresenter storesMapPresenter = this.presenter;
        // The store filters with their counts, read anew on each call.
        return storesMapPresenter.getStoresProvider().getStoresSelectedFiltersInteractor().getFilters();
    }
}
