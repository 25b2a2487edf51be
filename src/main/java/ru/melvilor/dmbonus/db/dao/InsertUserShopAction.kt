/*
 * Inserts one user_shop row through the given UserShopDao2's insert adapter, so a row that breaks
 * a uniqueness constraint is silently skipped.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.db.entity.user.UserShopEntity

class InsertUserShopAction(
    val dao: UserShopDao2,
    val userShop: UserShopEntity
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        dao.__insertionAdapterOfUserShopEntity.insert(connection, userShop)
    }
}
