/*
 * Deferred action that starts a coroutine in the card delegate's scope. The coroutine runs a
 * DeliveryTypeSyncCoroutine built from the delegate and the stored flag, and invoke returns as
 * soon as the launch is made.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BooleanCoroutineLauncher implements Function0<Unit> {
    public final CheckoutBonusCardDelegate presenter;
    public final boolean enabled;

    public BooleanCoroutineLauncher(CheckoutBonusCardDelegate checkoutBonusCardDelegate, boolean selected) {
        presenter = checkoutBonusCardDelegate;
        enabled = selected;
    }

    @Override
    public final Unit invoke() {
        // A new DeliveryTypeSyncCoroutine is created on every call, so repeated invocations each
        // start their own coroutine with the same flag.
        BuildersKt.launch(presenter.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeliveryTypeSyncCoroutine(presenter, enabled).sync(continuation));
        return Unit.INSTANCE;
    }
}
