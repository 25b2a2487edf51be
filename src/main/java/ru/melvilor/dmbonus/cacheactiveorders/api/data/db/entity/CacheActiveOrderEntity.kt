/*
 * Defines one cached order row: the order's code and the whole order serialized as JSON.
 */
package ru.melvilor.dmbonus.cacheactiveorders.api.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * order_code is the primary key, so under the ignoring insert a duplicate code keeps the first
 * row.
 */
@Entity(tableName = "cache_active_orders")
data class CacheActiveOrderEntity(
    @PrimaryKey
    @ColumnInfo(name = "order_code") val orderCode: String,
    @ColumnInfo(name = "json_data") val jsonData: String
)
