/*
 * No-argument function that tells the ViewModel's trigger bottom sheet delegate the showcase was
 * updated, then returns Unit.
 */
package ru.melvilor.dmbonus.mainpage.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainPageReloadAction implements Function0 {
    public final MainPageViewModel viewModel;

    public MainPageReloadAction(MainPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.triggerBottomSheetDelegate.onShowcaseUpdated();
        return Unit.INSTANCE;
    }
}
