/*
 * Callback that starts loading stores and points of sale when the presenter reports POS delivery
 * as unavailable, and does nothing otherwise.
 */
package ru.melvilor.dmbonus.cartdelivery.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EnsureStoresLoadedAction implements Function0 {
    public final CartDeliveryStorePresenter presenter;

    public EnsureStoresLoadedAction(CartDeliveryStorePresenter cartDeliveryStorePresenter) {
        this.presenter = cartDeliveryStorePresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CartDeliveryStorePresenter cartDeliveryStorePresenter = this.presenter;
        // Returns at once in both cases; the loading runs later in a coroutine, with default start
        // and no extra context elements.
        if (!cartDeliveryStorePresenter.isPosDeliveryAvailable()) {
            // getClass throws NullPointerException if buildConfigProvider2 is null, before any
            // coroutine is launched.
            cartDeliveryStorePresenter.buildConfigProvider2.getClass();
            // launches the loader in the presenter's scope
            BuildersKt.launch(cartDeliveryStorePresenter.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoreAndPosLoader(cartDeliveryStorePresenter, null));
        }
        return Unit.INSTANCE;
    }
}
