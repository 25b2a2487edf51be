/*
 * An Rx Action whose run triggers one vibration through the wrapped FavoritesInteractor's
 * vibrationManager. That field is read at run time, not captured at construction.
 */
package ru.melvilor.dmbonus.domain.favorites;

import io.reactivex.rxjava3.functions.Action;

public final class FavoritesRefreshAction implements Action {
    public final FavoritesInteractor wrapped;

    public FavoritesRefreshAction(FavoritesInteractor favoritesInteractor) {
        this.wrapped = favoritesInteractor;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        this.wrapped.vibrationManager.vibrate();
    }
}
