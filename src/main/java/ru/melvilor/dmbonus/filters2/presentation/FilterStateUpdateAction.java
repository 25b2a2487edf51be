/*
 * Captures a view model and a boolean so that invoking it later calls updateFilters with them.
 */
package ru.melvilor.dmbonus.filters2.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterStateUpdateAction implements Function0 {
    public final FiltersSecondViewModel viewModel;
    public final boolean enabled;

    public FilterStateUpdateAction(FiltersSecondViewModel filterSecondViewModel, boolean z) {
        this.viewModel = filterSecondViewModel;
        this.enabled = z;
    }

    @Override
    public final Object invoke() {
        boolean enabled = this.enabled;
        // The flag cannot change after construction, so every invoke makes an identical call with
        // it and 6.
        FiltersSecondViewModel.updateFilters(this.viewModel, enabled, 6);
        return Unit.INSTANCE;
    }
}
