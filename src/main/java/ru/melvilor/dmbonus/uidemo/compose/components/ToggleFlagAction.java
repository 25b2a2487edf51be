/*
 * A no-argument callback that flips a shared Compose Boolean state each time it runs, so two calls
 * restore the original value.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ToggleFlagAction implements Function0 {
    public final MutableState flag;

    public ToggleFlagAction(MutableState flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // The state must hold a non-null Boolean: any other type fails the cast, and null fails on
        // unboxing.
        this.flag.setValue(Boolean.valueOf(!((Boolean) this.flag.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
