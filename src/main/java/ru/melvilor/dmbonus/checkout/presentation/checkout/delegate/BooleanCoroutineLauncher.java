package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Forwards the captured flag to a new DeliveryTypeSyncCoroutine. Every invoke builds a separate
 * coroutine.
 */
public final class BooleanCoroutineLauncher implements Function0 {
    public final CheckoutBonusCardDelegate presenter;
    public final boolean enabled;

    public BooleanCoroutineLauncher(CheckoutBonusCardDelegate checkoutBonusCardDelegate, boolean z) {
        presenter = checkoutBonusCardDelegate;
        enabled = z;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.h.c(presenter.getDelegateScope(), null, null, new DeliveryTypeSyncCoroutine(presenter, enabled, null), 3);
        return Unit.INSTANCE;
    }
}
