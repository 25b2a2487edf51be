/*
 * Compose content callback that renders FiltersRoute for a captured FiltersViewModel. It is
 * invoked with a composer and an integer, and only the composer is used.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterScreenContent implements Function2 {
    public final FiltersViewModel $owner;

    public FilterScreenContent(FiltersViewModel filtersViewModel, int changed) {
        this.$owner = filtersViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).intValue();
        // The view model stays the same across calls, and only the composer changes between
        // invocations.
        FiltersScreenKt.FiltersRoute(this.$owner, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
