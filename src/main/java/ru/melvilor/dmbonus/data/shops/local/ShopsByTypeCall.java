/*
 * A Callable that lists the stored shop ids of one type by passing the ShopType's getStr string to
 * the DAO and returning the DAO's result as is.
 */
package ru.melvilor.dmbonus.data.shops.local;

import java.util.concurrent.Callable;

import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType;

public final class ShopsByTypeCall implements Callable {
    public final LocalShopsRepositoryImpl holder;
    public final ShopType shopType;

    public ShopsByTypeCall(LocalShopsRepositoryImpl holder, ShopType shopType) {
        this.holder = holder;
        this.shopType = shopType;
    }

    @Override
    public final Object call() {
        return holder.userShopDao.getShopIdsByType(shopType.getStr());
    }
}
