/*
 * Declares blocking operations on UserShopEntity records: insert, update, delete by entity or by
 * shop id, and lookups of shops or ids per user or overall.
 */
package ru.melvilor.dmbonus.db.dao

import ru.melvilor.dmbonus.db.entity.user.UserShopEntity

interface UserShopDao {
    fun insert(userShop: UserShopEntity)
    fun delete(userShop: UserShopEntity)
    fun deleteById(shopId: String)
    fun getShopsByUserId(userId: String): List<UserShopEntity>
    fun getIdsByUserId(userId: String): List<String>
    fun getAllIds(): List<String>
    fun update(userShop: UserShopEntity)
}
