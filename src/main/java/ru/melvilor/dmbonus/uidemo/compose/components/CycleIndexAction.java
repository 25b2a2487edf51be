/*
 * A no-argument callback that advances a shared Compose selected index by one and wraps it back to
 * zero at the item count held in a second shared int state.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;

public final class CycleIndexAction implements Function0 {
    public final MutableIntState itemCount;
    public final MutableIntState selectedIndex;

    public CycleIndexAction(MutableIntState itemCount, MutableIntState selectedIndex) {
        this.itemCount = itemCount;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke() {
        // A count of zero or less leaves the index unchanged, which also keeps the modulo from
        // dividing by zero; with count 3, index 2 becomes (2 + 1) % 3 = 0.
        if (this.itemCount.getIntValue() > 0) {
            MutableIntState index = this.selectedIndex;
            index.setIntValue((index.getIntValue() + 1) % this.itemCount.getIntValue());
        }
        return Unit.INSTANCE;
    }
}
