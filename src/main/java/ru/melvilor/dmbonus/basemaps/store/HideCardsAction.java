/*
 * Callback that switches the presenter's loading state off by calling setLoading(false) each time
 * it is invoked, then returns Unit.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideCardsAction implements Function0 {
    public final StoresMapPresenter presenter;

    public HideCardsAction(StoresMapPresenter storesMapPresenter) {
        this.presenter = storesMapPresenter;
    }

    @Override
    public final Object invoke() {
        this.presenter.setLoading(false);
        return Unit.INSTANCE;
    }
}
