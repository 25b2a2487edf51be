/*
 * Compose content callback that renders FiltersScreen from one captured FiltersUiState. A newer
 * state therefore needs a new instance, because the field is final.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterStateContent implements Function2 {
    public final FiltersUiState $state;

    public FilterStateContent(FiltersUiState filtersUiState, int changed) {
        this.$state = filtersUiState;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The change flags are always computed from the constant 1, whatever integer was passed to
        // invoke.
        FiltersScreenKt.FiltersScreen(this.$state, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
