/*
 * Exposes a shared property reference to the id of UserShopEntity.
 */
package ru.melvilor.dmbonus.data.shops.local

import ru.melvilor.dmbonus.db.entity.user.UserShopEntity

object UserShopIdProperty2 {
    val idProperty = UserShopEntity::id
}
