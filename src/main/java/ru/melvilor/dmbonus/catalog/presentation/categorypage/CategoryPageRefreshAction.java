/*
 * Kotlin no-argument callback that asks the view model's trigger bottom sheet delegate to update
 * its state and then returns Unit.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CategoryPageRefreshAction implements Function0<Unit> {
    public final CategoryPageViewModel viewModel;

    public CategoryPageRefreshAction(CategoryPageViewModel categoryPageViewModel) {
        this.viewModel = categoryPageViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.viewModel.triggerBottomSheetDelegate.updateState();
        return Unit.INSTANCE;
    }
}
