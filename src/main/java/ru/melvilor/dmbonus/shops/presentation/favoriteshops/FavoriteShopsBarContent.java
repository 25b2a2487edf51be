/*
 * Wraps one call of FavoriteShopsLayout as a Compose restart lambda. It captures the state and
 * both callbacks, so a recomposition reruns the layout with the same arguments. The constructor's
 * int argument is not stored and changedArg is ignored. The flags passed on are always computed
 * from the constant 1 through updateChangedFlags.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts the favorite shops layout composable when its scope is invalidated.
public final class FavoriteShopsBarContent implements Function2 {
    public final UIState state;
    public final Function0 onSettled;
    public final Function0 onSecondaryAction;

    public FavoriteShopsBarContent(UIState state, Function0 onSettled, Function0 onSecondaryAction, int changed) {
        this.state = state;
        this.onSettled = onSettled;
        this.onSecondaryAction = onSecondaryAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        FavoriteShopsScreenKt.FavoriteShopsLayout(this.state, onSettled, this.onSecondaryAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
