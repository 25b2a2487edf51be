/*
 * Rx Action that runs getFavoritesAll again with the arguments captured at construction, plus true
 * as the fourth argument.
 */
package ru.melvilor.dmbonus.data.favorites;

import io.reactivex.rxjava3.functions.Action;

public final class FavoritesAllAction implements Action {

    public final FavoritesRepositoryImpl repository;

    public final boolean flag;

    public final String firstKey;

    public final String secondKey;

    public FavoritesAllAction(FavoritesRepositoryImpl favoritesRepositoryImpl, boolean flag, String firstKey, String secondKey) {
        this.repository = favoritesRepositoryImpl;
        this.flag = flag;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    @Override
    public final void run() {
        // Subscribed without callbacks, so any emitted value is ignored.
        this.repository.getFavoritesAll(this.flag, this.firstKey, this.secondKey, true).subscribe();
    }
}
