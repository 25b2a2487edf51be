/*
 * Kotlin two-argument function that captures a state modifier and two int values at construction,
 * then on each invoke passes them with the Composer and Integer arguments to
 * DmCheckboxKt.previewCheckboxAt.
 */
package ru.melvilor.dmbonus.uikit.compose.checkbox;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DmCheckboxContentFunction implements Function2 {
    public final Function1 stateModifier;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order here (changed, defaults, stateModifier) differs from the field order and
     * from the call order, so callers must match this signature.
     */
    public DmCheckboxContentFunction(int changed, int defaults, Function1 stateModifier) {
        this.stateModifier = stateModifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxes the second argument; a null throws NullPointerException and a non-Integer throws
        // ClassCastException.
        int intValue = (Integer) obj2;
        return DmCheckboxKt.previewCheckboxAt(this.stateModifier, this.changed, this.defaults, composer, intValue);
    }
}
