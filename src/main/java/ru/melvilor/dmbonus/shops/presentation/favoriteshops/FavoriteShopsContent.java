/*
 * Compose restart lambda for FavoriteShops. It keeps the view model so a recomposition can rerun
 * the screen with it. changedArg and the constructor's int argument are unused, and the flags
 * always come from updateChangedFlags(1).
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts the favorite shops composable when its scope is invalidated.
public final class FavoriteShopsContent implements Function2 {
    public final FavoriteShopsViewModel viewModel;

    public FavoriteShopsContent(FavoriteShopsViewModel viewModel, int changed) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        FavoriteShopsScreenKt.FavoriteShops(this.viewModel, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
