/*
 * Compose content callback that renders FilterMultipleBlock from captured block data and a click
 * action. The integer argument of invoke is unboxed and ignored, and the change flags come from
 * updateChangedFlags(1).
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData;

public final class MultipleBlockContent implements Function2 {
    public final DmFilterMultipleBlockData $data;
    public final Function0 $onClick;

    public MultipleBlockContent(DmFilterMultipleBlockData dmFilterMultipleBlockData, Function0 onClick, int changed) {
        this.$data = dmFilterMultipleBlockData;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The data comes before the click callback here, which differs from the sheet callbacks
        // that also take a modifier.
        FilterBlocksKt.FilterMultipleBlock(this.$data, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
