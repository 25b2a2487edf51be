/*
 * A no-argument callback that writes false into a shared Compose state flag, so that readers of
 * the state see the change.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class HideFlagAction implements Function0 {
    public final MutableState flag;

    public HideFlagAction(MutableState flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // The write is unconditional, so repeated calls leave the flag false.
        this.flag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
