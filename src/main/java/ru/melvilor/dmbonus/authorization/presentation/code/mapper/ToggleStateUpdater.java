package ru.melvilor.dmbonus.authorization.presentation.code.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Acts only on true. false does nothing, and a null or non-Boolean argument throws.
 */
public final class ToggleStateUpdater implements Function1 {
    public final CodeItemMapper.CodeFieldModel state;

    public ToggleStateUpdater(CodeItemMapper.CodeFieldModel state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        if (!((Boolean) obj).booleanValue()) {
            return Unit.INSTANCE;
        }
        CodeItemMapper.CodeFieldModel state = this.state;
        Function1<CodeItemMapper.CodeFieldModel, Unit> onChanged = state.onChanged;
        if (onChanged != null) {
            // Mask 21 is 0b10101, so bits 0, 2 and 4 are set.
            onChanged.invoke(CodeItemMapper.CodeFieldModel.copy$default(state, null, null, false, false, 21));
        }
        return Unit.INSTANCE;
    }
}
