/*
 * Supplier that returns whatever RangeFilterDelegate.clampRange gives for the captured min and max
 * text fields and the captured bounds.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import androidx.compose.foundation.text.input.TextFieldState;

import kotlin.jvm.functions.Function0;

public final class SliderCreateAction implements Function0<Object> {
    public final RangeFilterDelegate this$0;
    public final float $maxValue;
    public final TextFieldState $min;
    public final TextFieldState $max;
    public final float $minValue;

    public SliderCreateAction(RangeFilterDelegate rangeFilterDelegate, TextFieldState textFieldState, TextFieldState textFieldState2, float f, float f2) {
        this.this$0 = rangeFilterDelegate;
        this.$min = textFieldState;
        this.$max = textFieldState2;
        this.$minValue = f;
        this.$maxValue = f2;
    }

    @Override
    public final Object invoke() {
        // Values are read at each invocation, so each call clamps with the fields as they are at
        // that moment.
        return RangeFilterDelegate.clampRange(this.$min, this.$max, this.$minValue, this.$maxValue);
    }
}
