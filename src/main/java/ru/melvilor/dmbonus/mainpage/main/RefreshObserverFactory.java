/*
 * Each invoke creates a new RefreshFlagObserver bound to the given ViewModel, so every call yields
 * a distinct observer instance.
 */
package ru.melvilor.dmbonus.mainpage.main;

import kotlin.jvm.functions.Function0;

public final class RefreshObserverFactory implements Function0 {
    public final MainPageViewModel viewModel;

    public RefreshObserverFactory(MainPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int companion = MainPageViewModel.COMPANION;
        return new RefreshFlagObserver(this.viewModel);
    }
}
