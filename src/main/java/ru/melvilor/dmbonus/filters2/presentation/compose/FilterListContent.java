/*
 * Compose content callback that draws the filter block list again from the modifier, item list and
 * change flags it captured. Each call renders with whatever composer the caller passes, while the
 * captured values stay fixed for the life of this object.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

import androidx.compose.foundation.layout.o1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterListContent implements Function2 {
    public final o1 $modifier;
    public final List<Object> $items;
    public final int $$changed;

    public FilterListContent(o1 modifier, List list, int changed) {
        this.$modifier = modifier;
        this.$items = list;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The stored flags are OR-ed with 1 and passed through Compose's updateChangedFlags before
        // FilterBlockList runs. The integer argument of invoke is unboxed but does not affect the
        // result.
        FiltersScreenKt.FilterBlockList(this.$modifier, this.$items, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
