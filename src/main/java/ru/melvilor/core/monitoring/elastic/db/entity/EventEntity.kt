/*
 * One row of events: an id of 0 makes insert assign a new id, and any other id replaces the row
 * with that id.
 */
package ru.melvilor.core.monitoring.elastic.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("events")
data class EventEntity (
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "transaction_json") val transactionJson: String,
    @ColumnInfo(name = "send_fail_count") val sendFailCount: Int
)
