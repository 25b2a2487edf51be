/*
 * Function0 whose behaviour depends on kind: 0 resets a CourierAddressViewModel by clearing the
 * initial address, moving with no target and showing the cannot-deliver message, as
 * ResetAndReloadAction does. Any other kind opens RootCatalogViewModel's navigation.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogViewModel;

public final class ResetAction implements Function0 {
    public final int kind;
    public final Object target;

    public ResetAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CourierAddressViewModel this_cancelSearch = (CourierAddressViewModel) this.target;
                this_cancelSearch.applyInitialAddress(null);
                this_cancelSearch.moveToAddress(null, null);
                this_cancelSearch.showCantDeliverMessage();
                return Unit.INSTANCE;
            default:
                ((RootCatalogViewModel) this.target).navigation.open();
                return Unit.INSTANCE;
        }
    }

}
