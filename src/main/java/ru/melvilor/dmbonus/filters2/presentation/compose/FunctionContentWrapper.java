/*
 * Compose content callback that runs ImeHiddenEffect with a captured action and captured change
 * flags. This lets the effect be started again with the same inputs through a fresh composer.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FunctionContentWrapper implements Function2 {
    public final Function0 $action;
    public final int $$changed;

    public FunctionContentWrapper(int changed, Function0 action) {
        this.$action = action;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // Unlike the sibling callbacks that start from the constant 1, this one OR-s the stored
        // flags with 1 before updateChangedFlags.
        ImeVisibilityEffectKt.ImeHiddenEffect(this.$action, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
