/*
 * Function0 that switches a MutableState between the two DmPlayerDefaults.ResizeIcon values on
 * each invoke and returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.player.DmPlayerDefaults;
import androidx.compose.runtime.MutableState;

public final class ResizeIconToggle implements Function0 {
    public final MutableState state;

    public ResizeIconToggle(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        // The check compares references. RESIZE_MINIMIZE becomes RESIZE_EXPAND, and any other
        // value, including null, becomes RESIZE_MINIMIZE.
        state.setValue(state.getValue() == DmPlayerDefaults.ResizeIcon.RESIZE_MINIMIZE ? DmPlayerDefaults.ResizeIcon.RESIZE_EXPAND : DmPlayerDefaults.ResizeIcon.RESIZE_MINIMIZE);
        return Unit.INSTANCE;
    }
}
