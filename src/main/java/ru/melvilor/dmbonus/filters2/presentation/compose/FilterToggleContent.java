/*
 * Compose content callback that renders the filter app bar from a captured select-all flag, toggle
 * action and reset action. Each call passes these unchanged along with the caller's composer.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterToggleContent implements Function2 {
    public final boolean $selectAll;
    public final Function0 $onToggle;
    public final Function0 $onReset;

    public FilterToggleContent(boolean selectAll, Function0 onToggle, Function0 onReset, int changed) {
        this.$selectAll = selectAll;
        this.$onToggle = onToggle;
        this.$onReset = onReset;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The toggle callback goes in before the reset callback, and the flags always come from
        // updateChangedFlags(1).
        FiltersScreenKt.FilterAppBar(this.$selectAll, this.$onToggle, this.$onReset, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
