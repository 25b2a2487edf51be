package ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock;

import androidx.compose.runtime.c2;

import kotlin.jvm.functions.Function0;

/**
 * Initializer for the show-all state; returns whatever createShowAllState() gives.
 */
public final class FilterMultipleBlockPlaceholder implements Function0<c2<Boolean>> {
    public FilterMultipleBlockPlaceholder() {
    }

    @Override
    public final c2<Boolean> invoke() {
        return DmFilterMultipleBlockKt.createShowAllState();
    }
}
