/*
 * Deletes the stored user shop rows of one type when run. The ShopType is passed to the DAO in its
 * getStr string form, which is the key the DAO filters on.
 */
package ru.melvilor.dmbonus.data.shops.local;

import io.reactivex.rxjava3.functions.Action;

import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType;

public final class DeleteShopTypeAction implements Action {
    public final LocalShopsRepositoryImpl holder;
    public final ShopType shopType;

    public DeleteShopTypeAction(LocalShopsRepositoryImpl holder, ShopType shopType) {
        this.holder = holder;
        this.shopType = shopType;
    }

    @Override
    public final void run() {
        holder.userShopDao.deleteByType(shopType.getStr());
    }
}
