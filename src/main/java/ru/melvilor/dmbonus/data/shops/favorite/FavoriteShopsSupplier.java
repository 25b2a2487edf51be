/*
 * Defers the favourite shops request: each invoke asks the repository for its users-stores API and
 * returns the result of getFavoriteShops unchanged.
 */
package ru.melvilor.dmbonus.data.shops.favorite;

import kotlin.jvm.functions.Function0;

public final class FavoriteShopsSupplier implements Function0 {
    public final FavoriteShopsRepository repository;

    public FavoriteShopsSupplier(FavoriteShopsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        return repository.getUsersStoresApi().getFavoriteShops();
    }
}
