/*
 * Callback that calls pop on the presenter's navigator each time it is invoked, then returns Unit.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StackPopAction implements Function0 {
    public final StoresMapPresenter presenter;

    public StackPopAction(StoresMapPresenter storesMapPresenter) {
        this.presenter = storesMapPresenter;
    }

    @Override
    public final Object invoke() {
        this.presenter.getNavigator().pop();
        return Unit.INSTANCE;
    }
}
