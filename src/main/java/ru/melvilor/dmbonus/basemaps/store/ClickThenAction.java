/*
 * Wraps another callback: before running it, a pending saved basket state is consumed once by
 * switching the basket store view to LIST.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.basemaps.ui.BasketStoreClickState;

public final class ClickThenAction implements Function0 {
    public final StoresMapPresenter presenter;
    public final Function0 action;

    public ClickThenAction(StoresMapPresenter storesMapPresenter, Function0 function0) {
        this.presenter = storesMapPresenter;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        StoresMapPresenter storesMapPresenter = this.presenter;
        // The flag is cleared right after, so only the first click while it is set triggers the
        // switch; the wrapped action runs in every case.
        if (storesMapPresenter.savedBasketVisibility && storesMapPresenter.isBasketShown()) {
            storesMapPresenter.onBasketStoreClick(BasketStoreClickState.LIST);
            storesMapPresenter.savedBasketVisibility = false;
        }
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
