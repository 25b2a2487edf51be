/*
 * Compose content callback that renders FilterBottomSheet for a captured sheet, action callback
 * and modifier. Only the composer comes from the caller, and the integer argument is ignored.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetContentWithAction implements Function2 {
    public final BottomSheetData $sheet;
    public final Function0 $onAction;
    public final Modifier $modifier;

    public SheetContentWithAction(BottomSheetData bottomSheetData, Function0 onAction, Modifier modifier, int changed) {
        this.$sheet = bottomSheetData;
        this.$onAction = onAction;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The argument order is sheet, action, modifier; this differs from the body callbacks,
        // which take data then modifier.
        FilterSheetKt.FilterBottomSheet(this.$sheet, this.$onAction, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
