/*
 * A one-argument Kotlin callback that stores a Boolean in a Compose MutableState, runs a follow-up
 * action and returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class BooleanStateSetter implements Function1 {
    public final MutableState state;
    public final Function0 onChanged;

    public BooleanStateSetter(MutableState state, Function0 onChanged) {
        this.state = state;
        this.onChanged = onChanged;
    }

    @Override
    public final Object invoke(Object checked) {
        // Unboxing throws if the argument is null or not a Boolean. The state is written before
        // onChanged runs, so the action sees the new value.
        boolean isChecked = ((Boolean)checked).booleanValue();
        this.state.setValue(isChecked);
        this.onChanged.invoke();
        return Unit.INSTANCE;
    }
}
