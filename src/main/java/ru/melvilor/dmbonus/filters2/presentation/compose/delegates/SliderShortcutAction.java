/*
 * Fills the min and max text fields of a range filter from a shortcut, or from the defaults, and
 * then syncs the range selection to the session. A reset shortcut is treated like having no
 * shortcut at all. A missing bound on the shortcut falls back to the matching default.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import androidx.compose.foundation.text.input.TextFieldState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.ShortcutValue;
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSession;

public final class SliderShortcutAction implements Function0<Unit> {
    public final float $defaultMin;
    public final FilterStateHolder $store;
    public final float $defaultMax;
    public final boolean $isResetShortcut;
    public final ShortcutValue $shortcut;
    public final TextFieldState $minField;
    public final TextFieldState $maxField;
    public final String $name;

    /**
     * The session parameter is held as a FilterStateHolder.
     */
    public SliderShortcutAction(RangeFilterDelegate rangeFilterDelegate, String str, boolean z, ShortcutValue shortcutValue, TextFieldState textFieldState, TextFieldState textFieldState2, float f, float f2, ProductFilterSession productFilterSession) {
        this.$name = str;
        this.$isResetShortcut = z;
        this.$shortcut = shortcutValue;
        this.$minField = textFieldState;
        this.$maxField = textFieldState2;
        this.$defaultMin = f;
        this.$defaultMax = f2;
        this.$store = productFilterSession;
    }

    @Override
    public final Unit invoke() {
        // For a reset, the captured shortcut is ignored, so both fields get their defaults and
        // null is passed to the sync call.
        ShortcutValue effectiveShortcut = this.$isResetShortcut ? null : this.$shortcut;
        float defMin = this.$defaultMin;
        Float shortcutMin = effectiveShortcut != null ? effectiveShortcut.getMin() : null;
        // A null min falls back to the default; for example, a shortcut with min 100 and no max
        // sets the min field to 100 and the max field to $defaultMax.
        RangeFilterDelegate.setFieldText(this.$minField, shortcutMin != null ? shortcutMin : defMin);
        float defMax = this.$defaultMax;
        Float shortcutMax = effectiveShortcut != null ? effectiveShortcut.getMax() : null;
        RangeFilterDelegate.setFieldText(this.$maxField, shortcutMax != null ? shortcutMax : defMax);
        // Runs after both fields have been written, and receives the defaults and the effective
        // shortcut, which is null for a reset.
        RangeFilterDelegate.syncRangeSelection(this.$name, this.$minField, this.$maxField, defMin, defMax, this.$store, effectiveShortcut);
        return Unit.INSTANCE;
    }
}
