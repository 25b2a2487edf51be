/*
 * Callback that sets the captured Compose MutableState to Boolean.FALSE on each invoke and returns
 * Unit; readers of that state then recompose with false.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailsResetStateAction implements Function0 {
    public final MutableState state;

    public DetailsResetStateAction(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
