/*
 * Syncs the range selection for one named filter from its two text fields and bounds, without
 * applying any shortcut.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import androidx.compose.foundation.text.input.TextFieldState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSession;

public final class SliderStateAction implements Function0<Unit> {
    public final float $minValue;
    public final FilterStateHolder $session;
    public final float $maxValue;
    public final TextFieldState $min;
    public final TextFieldState $max;
    public final String $name;

    public SliderStateAction(RangeFilterDelegate rangeFilterDelegate, String str, TextFieldState textFieldState, TextFieldState textFieldState2, float f, float f2, ProductFilterSession productFilterSession) {
        this.$name = str;
        this.$min = textFieldState;
        this.$max = textFieldState2;
        this.$minValue = f;
        this.$maxValue = f2;
        this.$session = productFilterSession;
    }

    @Override
    public final Unit invoke() {
        // The final null is the same value SliderShortcutAction passes for a reset, so this call
        // syncs with no shortcut attached.
        RangeFilterDelegate.syncRangeSelection(this.$name, this.$min, this.$max, this.$minValue, this.$maxValue, this.$session, null);
        return Unit.INSTANCE;
    }
}
