/*
 * One stored value, held as text under a composite primary key of session id, scope key and data
 * key, so each triple has at most one row.
 */
package ru.melvilor.dmbonus.sessiondatamanager.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "session_data",
    primaryKeys = ["session_id", "scope_key", "data_key"]
)
data class SessionDataEntity(
    @ColumnInfo(name = "session_id")
    val sessionId: String,
    @ColumnInfo(name = "scope_key")
    val scopeKey: String,
    @ColumnInfo(name = "data_key")
    val dataKey: String,
    @ColumnInfo(name = "data")
    val data: String,
)
