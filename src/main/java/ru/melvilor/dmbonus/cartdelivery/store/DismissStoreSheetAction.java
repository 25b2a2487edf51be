/*
 * Callback that asks its CartDeliveryStorePresenter to hide the store info on each invoke; its
 * body matches CloseStoreSheetAction.
 */
package ru.melvilor.dmbonus.cartdelivery.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissStoreSheetAction implements Function0 {

    public final CartDeliveryStorePresenter presenter;

    public DismissStoreSheetAction(CartDeliveryStorePresenter cartDeliveryStorePresenter) {
        this.presenter = cartDeliveryStorePresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // hideStoreInfo runs on every call, with no guard against repeated calls.
        this.presenter.hideStoreInfo();
        return Unit.INSTANCE;
    }
}
