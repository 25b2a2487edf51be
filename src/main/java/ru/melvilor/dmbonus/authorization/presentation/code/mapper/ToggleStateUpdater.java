/*
 * Reacts to focus changes of a code input: on gaining focus it republishes the input's data model
 * through the model's own change callback; losing focus does nothing.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleStateUpdater implements Function1<Boolean, Unit> {
    public final CodeItemMapper.DataModel state;

    public ToggleStateUpdater(CodeItemMapper.DataModel state) {
        this.state = state;
    }

    @Override
    public final Unit invoke(Boolean hasFocus) {
        // A null Boolean would throw NullPointerException on unboxing here.
        if (!hasFocus) {
            return Unit.INSTANCE;
        }
        CodeItemMapper.DataModel state = this.state;
        Function1<CodeItemMapper.DataModel, Unit> onChanged = state.getOnValueChanged();
        // With no callback registered, nothing receives the reset state, so focus changes nothing.
        if (onChanged != null) {
            // Keeps the value, loading flag and callback; clears the error and the validation.
            onChanged.invoke(state.copy(state.getValue(), null, state.isLoading(), false, onChanged));
        }
        return Unit.INSTANCE;
    }
}
