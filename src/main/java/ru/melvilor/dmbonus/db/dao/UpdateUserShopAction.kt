/*
 * Updates one user_shop row through UserShopDao2's update adapter, matching on the entity's id and
 * aborting on a constraint violation.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.db.entity.user.UserShopEntity

class UpdateUserShopAction(
    val dao: UserShopDao2,
    val userShop: UserShopEntity
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        dao.__updateAdapterOfUserShopEntity.handle(connection, userShop)
    }
}
