/*
 * Adapts one DAO action into a Callable. call builds a UserShopEntity from the stored id, type
 * string, defaultItem and createdAt, and passes it to the action. It then returns the id, so
 * Singles built with fromCallable emit it. The action runs again on every call.
 */
package ru.melvilor.dmbonus.data.shops.local

import java.util.concurrent.Callable

import ru.melvilor.dmbonus.db.entity.user.UserShopEntity
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType

class ShopEntityCallable(
    private val action: (UserShopEntity) -> Unit,
    private val shopId: String,
    private val shopType: ShopType,
    private val defaultItem: Boolean?,
    private val createdAt: Long?
) : Callable<String> {
    override fun call(): String {
        action(
            UserShopEntity(
                shopId,
                shopType.str,
                defaultItem,
                createdAt
            )
        )
        return shopId
    }
}
