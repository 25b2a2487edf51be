/*
 * Handles an int choice in two steps: it first sets the captured boolean state to false, then
 * sends the view model a NumberSettingsValue carrying that int and false.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.debugmenu.model.DebugSettingsValue;
import androidx.compose.runtime.MutableState;

public final class ResetEventFilterAction implements Function1 {
    public final SnowplowSettingsViewModel viewModel;
    public final MutableState state;

    public ResetEventFilterAction(SnowplowSettingsViewModel snowplowSettingsViewModel, MutableState c2Var) {
        this.viewModel = snowplowSettingsViewModel;
        this.state = c2Var;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Integer,
        // before any state changes.
        int intValue = (Integer) obj;
        this.state.setValue(Boolean.FALSE);
        this.viewModel.onEvent(new DebugSettingsValue.NumberSettingsValue(intValue, false));
        return Unit.INSTANCE;
    }
}
