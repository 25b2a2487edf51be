/*
 * Compose content callback that renders FilterBottomSheetScaffold from a captured select-all flag,
 * a modifier and three composable slots: top bar, content and top divider. The slots are passed
 * through unchanged, so the scaffold decides where each one is drawn.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

public final class SheetTriStateContent implements Function2 {
    public final boolean $canToggleSelectAll;
    public final Modifier $modifier;
    public final ComposableLambda $topBar;
    public final ComposableLambda $content;
    public final ComposableLambda $topDivider;

    public SheetTriStateContent(boolean canToggleSelectAll, Modifier modifier, ComposableLambda topBar, ComposableLambda content, ComposableLambda topDivider, int changed) {
        this.$canToggleSelectAll = canToggleSelectAll;
        this.$modifier = modifier;
        this.$topBar = topBar;
        this.$content = content;
        this.$topDivider = topDivider;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The flags are built from the fixed constant 28033 instead of 1, and the integer argument
        // of invoke has no effect.
        FilterBottomSheetScaffoldKt.FilterBottomSheetScaffold(this.$canToggleSelectAll, this.$modifier, this.$topBar, this.$content, this.$topDivider, composer, RecomposeScopeImplKt.updateChangedFlags(28033));
        return Unit.INSTANCE;
    }
}
