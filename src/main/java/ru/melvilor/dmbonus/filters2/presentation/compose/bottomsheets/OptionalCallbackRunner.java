/*
 * Wraps a callback that may be null so it can be passed where a non-null no-argument action is
 * needed. With null, invoking it does nothing and returns Unit.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalCallbackRunner implements Function0 {
    public final Function0 $callback;

    public OptionalCallbackRunner(Function0 callback) {
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        Function0 callback = this.$callback;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
