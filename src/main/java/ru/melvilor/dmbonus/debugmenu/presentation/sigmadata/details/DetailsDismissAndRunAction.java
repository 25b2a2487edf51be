/*
 * Callback that first sets a Compose boolean state to false and then runs the wrapped action,
 * returning Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailsDismissAndRunAction implements Function0 {
    public final Function0 action;
    public final MutableState state;

    public DetailsDismissAndRunAction(MutableState state, Function0 action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The state is reset before the action runs, so it is already false even if the action
        // throws.
        this.state.setValue(Boolean.FALSE);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
