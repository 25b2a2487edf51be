/*
 * Turns a NotificationEntity into parameters for an insert-or-replace into notifications, where a
 * row conflicting on a unique constraint is deleted before the new one is stored. Nullable
 * uniqueCode and copyText become SQL NULL.
 */
package ru.melvilor.dmbonus.notifications.api.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.notifications.api.data.db.entity.NotificationEntity

/**
 * Binds positions 1 to 10 in the same order as the column list in createQuery. If a column is added or
 * moved, both places must change together.
 */
internal class NotificationInsertAdapter : EntityInsertAdapter<NotificationEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
        statement.bindText(1, entity.uniqueKey)
        if (entity.uniqueCode == null) {
            statement.bindNull(2)
        } else {
            // The Int is widened to Long, and the DAO's toInt on read returns the same value.
            statement.bindLong(2, entity.uniqueCode.toLong())
        }
        statement.bindLong(3, entity.time)
        statement.bindText(4, entity.kind)
        statement.bindText(5, entity.filter)
        statement.bindText(6, entity.title)
        statement.bindText(7, entity.body)
        statement.bindText(8, entity.deepLink)
        val _tmp: Int
        // true is stored as 1 and false as 0, and the DAO reads any nonzero value as viewed.
        _tmp = if (entity.isViewed) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        if (entity.copyText == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, entity.copyText)
        }
    }

    public override fun createQuery(): String = "INSERT OR REPLACE INTO `notifications` (`unique_key`,`push_message_hash_code`,`time`,`kind`,`filter`,`title`,`body`,`deeplink`,`is_viewed`,`copy_text`) VALUES (?,?,?,?,?,?,?,?,?,?)"
}
