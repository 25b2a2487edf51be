/*
 * Room entity for the user_shop table, keyed by shopId. type is required, while defaultItem and
 * the createdAt column added by UserCreatedAtMigration may be null.
 */
package ru.melvilor.dmbonus.db.entity.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "user_shop",
)
data class UserShopEntity(

    @ColumnInfo(name = "shopId")
    @PrimaryKey
    val id: String,

    @ColumnInfo(name = "type")
    val type: String,

    @ColumnInfo(name = "defaultItem")
    val defaultItem: Boolean?,

    @ColumnInfo(name = "createdAt")
    val createdAt: Long?,
)
