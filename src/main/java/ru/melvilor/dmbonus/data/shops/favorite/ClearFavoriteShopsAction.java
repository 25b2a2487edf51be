/*
 * An Rx Action that resets the favourite shops cache each time it runs by passing null to the
 * repository's setter.
 */
package ru.melvilor.dmbonus.data.shops.favorite;

import io.reactivex.rxjava3.functions.Action;

public final class ClearFavoriteShopsAction implements Action {
    public final FavoriteShopsRepository repository;

    public ClearFavoriteShopsAction(FavoriteShopsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        repository.setFavoriteShopsCache(null);
    }
}
