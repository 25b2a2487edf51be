/*
 * Zero-argument factory: each call returns the MutableState<Boolean> produced by
 * DmFilterMultipleBlockKt.createShowAllState, and the class keeps no state of its own.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock;


import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class FilterMultipleBlockPlaceholder implements Function0<MutableState<Boolean>> {
    public FilterMultipleBlockPlaceholder() {
    }

    @Override
    public final MutableState<Boolean> invoke() {
        return DmFilterMultipleBlockKt.createShowAllState();
    }
}
