/*
 * Compose content callback that renders FilterRangeBlockContent for captured range sheet data and
 * a modifier. Each call passes them along with the caller's composer and flags computed from 1.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetBodyContent implements Function2 {
    public final BottomSheetData.RangeData $item;
    public final Modifier $modifier;

    public SheetBodyContent(BottomSheetData.RangeData rangeData, Modifier modifier, int changed) {
        this.$item = rangeData;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The integer passed to invoke is unboxed but plays no part in the flags or the rendering.
        FilterRangeBlockSheetKt.FilterRangeBlockContent(this.$item, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
