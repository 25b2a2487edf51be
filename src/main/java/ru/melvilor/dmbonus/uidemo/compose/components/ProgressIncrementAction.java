/*
 * A no-argument callback that raises a shared Compose int progress value by 20 on each call and
 * never lets it exceed 100.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;

public final class ProgressIncrementAction implements Function0 {
    public final MutableIntState progress;

    public ProgressIncrementAction(MutableIntState progress) {
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        MutableIntState state = this.progress;
        // Clamping after the add caps the value: from 90 the sum 110 becomes 100, and a value
        // already at 100 stays there.
        state.setIntValue(Math.min(state.getIntValue() + 20, 100));
        return Unit.INSTANCE;
    }
}
