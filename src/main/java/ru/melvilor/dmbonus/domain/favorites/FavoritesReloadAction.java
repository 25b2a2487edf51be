/*
 * An Rx Action whose run triggers one vibration through the wrapped FavoritesInteractor's
 * vibrationManager. The manager is looked up on each run, not stored at construction.
 */
package ru.melvilor.dmbonus.domain.favorites;

import io.reactivex.rxjava3.functions.Action;

public final class FavoritesReloadAction implements Action {
    public final FavoritesInteractor wrapped;

    public FavoritesReloadAction(FavoritesInteractor favoritesInteractor) {
        this.wrapped = favoritesInteractor;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        this.wrapped.vibrationManager.vibrate();
    }
}
