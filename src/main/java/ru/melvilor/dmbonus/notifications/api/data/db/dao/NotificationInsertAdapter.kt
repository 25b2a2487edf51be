package ru.melvilor.dmbonus.notifications.api.data.db.dao

import androidx.room.o
import androidx.sqlite.d
import ru.melvilor.dmbonus.notifications.api.data.db.entity.NotificationEntity

/**
 * Binds positions 1 to 10 in the same order as the column list in b(). If a column is added or
 * moved, both places must change together.
 */
internal class NotificationInsertAdapter : o<NotificationEntity>() {
    public override fun a(statement: d, entity: NotificationEntity) {
        statement.X(1, entity.uniqueKey)
        // A null uniqueCode is bound as NULL, not 0, so it reads back as null.
        if (entity.uniqueCode == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, entity.uniqueCode.toLong())
        }
        statement.bindLong(3, entity.time)
        statement.X(4, entity.kind)
        statement.X(5, entity.filter)
        statement.X(6, entity.title)
        statement.X(7, entity.body)
        statement.X(8, entity.deepLink)
        val _tmp: Int
        // isViewed is stored as 1 or 0, because the column is read back as an integer.
        _tmp = if (entity.isViewed) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        if (entity.copyText == null) {
            statement.bindNull(10)
        } else {
            statement.X(10, entity.copyText)
        }
    }

    public override fun b(): String = "INSERT OR REPLACE INTO `notifications` (`unique_key`,`push_message_hash_code`,`time`,`kind`,`filter`,`title`,`body`,`deeplink`,`is_viewed`,`copy_text`) VALUES (?,?,?,?,?,?,?,?,?,?)"
}
