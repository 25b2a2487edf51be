/*
 * Compose content callback that renders CategoryBlock for captured category sheet data and a
 * modifier. Each call passes them with the composer supplied and flags from updateChangedFlags(1).
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VariantBottomSheetContent implements Function2 {
    public final BottomSheetData.CategoryData2 $variant;
    public final Modifier $modifier;

    public VariantBottomSheetContent(BottomSheetData.CategoryData2 categoryData2, Modifier modifier, int changed) {
        this.$variant = categoryData2;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The integer argument to invoke is unboxed but not used.
        CategoryBlockKt.CategoryBlock(this.$variant, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
