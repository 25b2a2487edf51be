/*
 * A Callable that returns all shop ids from the repository's user shop DAO and runs the query only
 * when call is made.
 */
package ru.melvilor.dmbonus.data.shops.local;

import java.util.concurrent.Callable;

public final class AllShopIdsCall implements Callable {
    public final LocalShopsRepositoryImpl holder;

    public AllShopIdsCall(LocalShopsRepositoryImpl holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        return holder.userShopDao.getAllIds();
    }
}
