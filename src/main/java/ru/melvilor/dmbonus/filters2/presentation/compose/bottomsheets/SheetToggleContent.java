/*
 * Compose content callback that renders the sheet's FilterButtons from a captured select-all flag,
 * apply action, reset action and modifier. The integer argument of invoke is ignored, and the
 * flags always come from updateChangedFlags(1).
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetToggleContent implements Function2 {
    public final boolean $canToggleSelectAll;
    public final Function0 $onApply;
    public final Function0 $onReset;
    public final Modifier $modifier;

    public SheetToggleContent(boolean canToggleSelectAll, Function0 onApply, Function0 onReset, Modifier modifier, int changed) {
        this.$canToggleSelectAll = canToggleSelectAll;
        this.$onApply = onApply;
        this.$onReset = onReset;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The flag comes first, then apply before reset, then the modifier. Swapping the two
        // callbacks would swap what the buttons do.
        FilterSheetKt.FilterButtons(this.$canToggleSelectAll, this.$onApply, this.$onReset, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
