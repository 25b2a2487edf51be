package ru.melvilor.dmbonus.basemaps.store;

import kotlin.jvm.functions.Function0;


// Shared lambda class: type selects which body runs on target
public final class FlagOrStateProvider implements Function0 {
    public final int type;
    public final Object target;

    public FlagOrStateProvider(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            // Type 0 gives the presenter's selected store filters.
            case 0:
                StoresMapPresenter storesMapPresenter = (StoresMapPresenter) this.target;
                return storesMapPresenter.getStoresProvider().getStoresSelectedFiltersInteractor().getSelectedFilters();
            // Other types expect a FilterOneViewModel and return the RequiredAddressThirdStage
            // flag.
            // The other type's filter screen (FilterOneViewModel) is not in this build.
            default:
                throw new IllegalArgumentException("type " + this.type);
        }
    }
}
