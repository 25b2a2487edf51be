/*
 * Invoking this action launches a PickupStoreCoroutine for the stored shop id in the smart hint
 * delegate's scope, on the IO dispatcher, and returns without waiting for it.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

public final class StringCoroutineLauncher implements Function0<Unit> {
    public final SmartHintDelegate presenter;
    public final String value;

    public StringCoroutineLauncher(SmartHintDelegate smartHintDelegate, String shopId) {
        presenter = smartHintDelegate;
        value = shopId;
    }

    @Override
    public final Unit invoke() {
        CoroutineScope scope = presenter.getDelegateScope();
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // Passing Dispatchers.getIO() as the context overrides the scope's dispatcher for this
        // coroutine only, so the body runs on IO threads whatever dispatcher the scope carries.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (sc, continuation) -> new PickupStoreCoroutine(presenter, value).run(continuation));
        return Unit.INSTANCE;
    }
}
