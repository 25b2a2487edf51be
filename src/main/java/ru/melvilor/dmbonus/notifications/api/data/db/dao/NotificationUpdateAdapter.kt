/*
 * Binds a NotificationEntity into an UPDATE OR ABORT that rewrites all ten columns of the row
 * whose unique_key equals the entity's. It uses the insert adapter's bind order and NULL and
 * boolean encoding; if no row has that key, nothing changes.
 */
package ru.melvilor.dmbonus.notifications.api.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.notifications.api.data.db.entity.NotificationEntity

internal class NotificationUpdateAdapter : EntityDeleteOrUpdateAdapter<NotificationEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
        statement.bindText(1, entity.uniqueKey)
        if (entity.uniqueCode == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, entity.uniqueCode.toLong())
        }
        statement.bindLong(3, entity.time)
        statement.bindText(4, entity.kind)
        statement.bindText(5, entity.filter)
        statement.bindText(6, entity.title)
        statement.bindText(7, entity.body)
        statement.bindText(8, entity.deepLink)
        val _tmp: Int
        _tmp = if (entity.isViewed) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        if (entity.copyText == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, entity.copyText)
        }
        // Position 11 feeds the WHERE clause; because it is the same uniqueKey bound at 1, the key
        // is rewritten with its own value, so a row is never moved to a new key.
        statement.bindText(11, entity.uniqueKey)
    }

    public override fun createQuery(): String = "UPDATE OR ABORT `notifications` SET `unique_key` = ?,`push_message_hash_code` = ?,`time` = ?,`kind` = ?,`filter` = ?,`title` = ?,`body` = ?,`deeplink` = ?,`is_viewed` = ?,`copy_text` = ? WHERE `unique_key` = ?"
}
