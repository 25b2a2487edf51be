/*
 * An Rx Action that inserts one user shop row through the repository's DAO, linking the shop id
 * given at construction to a shop type.
 */
package ru.melvilor.dmbonus.data.shops.local;

import io.reactivex.rxjava3.functions.Action;

import ru.melvilor.dmbonus.db.dao.UserShopDao;
import ru.melvilor.dmbonus.db.entity.user.UserShopEntity;
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType;

public final class InsertUserShopAction implements Action {
    public final LocalShopsRepositoryImpl holder;
    public final String shopId;
    public final ShopType shopType;

    public InsertUserShopAction(LocalShopsRepositoryImpl holder, String shopId, ShopType shopType) {
        this.holder = holder;
        this.shopId = shopId;
        this.shopType = shopType;
    }

    @Override
    public final void run() {
        UserShopDao userShopDao = holder.userShopDao;
        String type = shopType.getStr();
        String shopId = this.shopId;
        // The type is stored as its getStr string, and the last two entity fields are left null by
        // this insert.
        userShopDao.insert(new UserShopEntity(shopId, type, null, null));
    }
}
