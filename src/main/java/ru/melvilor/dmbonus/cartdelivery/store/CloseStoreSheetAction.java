/*
 * Callback bound to one CartDeliveryStorePresenter that hides the store info when invoked and
 * returns Unit.
 */
package ru.melvilor.dmbonus.cartdelivery.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseStoreSheetAction implements Function0 {

    public final CartDeliveryStorePresenter presenter;

    public CloseStoreSheetAction(CartDeliveryStorePresenter cartDeliveryStorePresenter) {
        // The presenter is stored as given and used on every invoke.
        this.presenter = cartDeliveryStorePresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.presenter.hideStoreInfo();
        return Unit.INSTANCE;
    }
}
