package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CycleIndexAction implements Function0 {
    public final androidx.compose.runtime.a2 itemCount;
    public final androidx.compose.runtime.a2 selectedIndex;

    public CycleIndexAction(androidx.compose.runtime.a2 itemCount, androidx.compose.runtime.a2 selectedIndex) {
        this.itemCount = itemCount;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Guard against a count of zero or less, so the modulo below never divides by zero.
     */
    @Override
    public final Object invoke() {
        if (this.itemCount.l() > 0) {
            androidx.compose.runtime.a2 index = this.selectedIndex;
            // Advances by one and wraps around. For example, with a count of 3, index 2 gives (2 +
            // 1) % 3 = 0.
            index.c((index.l() + 1) % this.itemCount.l());
        }
        return Unit.INSTANCE;
    }
}
