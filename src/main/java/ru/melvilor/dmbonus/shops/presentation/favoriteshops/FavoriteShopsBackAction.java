/*
 * No-argument callback that pops the view model's navigation. It returns Unit, so it can fill a
 * Kotlin () -> Unit slot.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FavoriteShopsBackAction implements Function0<Unit> {
    public final FavoriteShopsViewModel viewModel;

    public FavoriteShopsBackAction(FavoriteShopsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        viewModel.navigation.pop();
        return Unit.INSTANCE;
    }
}
