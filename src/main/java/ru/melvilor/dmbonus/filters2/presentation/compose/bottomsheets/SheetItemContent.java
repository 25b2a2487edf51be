/*
 * Compose content callback that renders SingleDataBlock for captured single-choice sheet data and
 * a modifier. Each call reuses them with the composer passed in and flags computed from 1.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetItemContent implements Function2 {
    public final BottomSheetData.SingleData $item;
    public final Modifier $modifier;

    public SheetItemContent(BottomSheetData.SingleData singleData, Modifier modifier, int changed) {
        this.$item = singleData;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The integer passed to invoke is unboxed but not used in building this call.
        SingleDataBlockKt.SingleDataBlock(this.$item, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
