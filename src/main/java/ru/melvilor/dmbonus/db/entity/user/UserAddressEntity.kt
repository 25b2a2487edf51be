/*
 * Room entity for the user_address table, one row per saved address keyed by the addressId column.
 * Each property maps to the column named in its annotation. Kotlin nullability decides whether
 * that column accepts NULL. Room stores Boolean and Long values as SQLite integers and Double
 * values as reals.
 */
package ru.melvilor.dmbonus.db.entity.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "user_address",
)
/**
 * Only id, cityId, house and street are non-null, so every insert must supply them. createdAt is
 * nullable to match the column that UserCreatedAtMigration adds without a default.
 */
data class UserAddressEntity(

    @ColumnInfo(name = "addressId")
    @PrimaryKey
    val id: String,

    @ColumnInfo(name = "apartment")
    val apartment: String?,

    @ColumnInfo(name = "building")
    val building: String?,

    @ColumnInfo(name = "city")
    val city: String?,

    @ColumnInfo(name = "cityId")
    val cityId: String,

    @ColumnInfo(name = "defaultItem")
    val defaultItem: Boolean?,

    @ColumnInfo(name = "floor")
    val floor: String?,

    @ColumnInfo(name = "house")
    val house: String,

    @ColumnInfo(name = "name")
    val name: String?,

    @ColumnInfo(name = "porch")
    val porch: String?,

    @ColumnInfo(name = "region")
    val region: String?,

    @ColumnInfo(name = "regionId")
    val regionId: String?,

    @ColumnInfo(name = "street")
    val street: String,

    @ColumnInfo(name = "notes")
    val notes: String?,

    @ColumnInfo(name = "latitude")
    val latitude: Double?,

    @ColumnInfo(name = "longitude")
    val longitude: Double?,

    @ColumnInfo(name = "iso")
    val iso: String?,

    @ColumnInfo(name = "privateProperty")
    val privateProperty: Boolean?,

    @ColumnInfo(name = "createdAt")
    val createdAt: Long?,
)
