package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hands the captured string to a new PickupStoreCoroutine on every invoke. Nothing is
 * deduplicated, so repeated calls create separate coroutines.
 */
public final class StringCoroutineLauncher implements Function0 {
    public final SmartHintDelegate presenter;
    public final String value;

    public StringCoroutineLauncher(SmartHintDelegate smartHintDelegate, String str) {
        presenter = smartHintDelegate;
        value = str;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.i0 scope = presenter.getDelegateScope();
        kotlinx.coroutines.scheduling.c defaultScheduler = kotlinx.coroutines.z0.a;
        kotlinx.coroutines.h.c(scope, kotlinx.coroutines.scheduling.b.a, null, new PickupStoreCoroutine(presenter, value, null), 2);
        return Unit.INSTANCE;
    }
}
