/*
 * Compose content callback that renders FilterList for captured multiple-choice sheet data, a
 * modifier and a click action. Each call reuses these values with the composer the caller
 * supplies.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetActionContent implements Function2 {
    public final BottomSheetData.MultipleData $variant;
    public final Modifier $modifier;
    public final Function0 $onClick;

    public BottomSheetActionContent(BottomSheetData.MultipleData multipleData, Modifier modifier, Function0 onClick, int changed) {
        this.$variant = multipleData;
        this.$modifier = modifier;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The change flags are built from the fixed constant 385 rather than from 1 as in the
        // sibling callbacks, and the integer argument of invoke is ignored.
        FilterBlocksKt.FilterList(this.$variant, this.$modifier, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
