package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideFlagAction implements Function0 {
    public final androidx.compose.runtime.c2 flag;

    public HideFlagAction(androidx.compose.runtime.c2 flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Always writes false, whatever the current value, so repeated calls give the same result.
        this.flag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
