/*
 * Callback that asks the view model to load the favorite shops each time it is invoked. It returns
 * Unit so it fits a () -> Unit slot.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FavoriteShopsRefreshAction implements Function0<Unit> {
    public final FavoriteShopsViewModel viewModel;

    public FavoriteShopsRefreshAction(FavoriteShopsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        viewModel.loadFavoriteShops();
        return Unit.INSTANCE;
    }
}
