/*
 * Room migration that adds a nullable copy_text column to the notifications table.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

class NotificationCopyTextMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite rejects ADD COLUMN when the name already exists. That exception is caught and
        // dropped, so a repeated upgrade does not abort.
        try {
            database.execSQL("ALTER TABLE notifications ADD COLUMN 'copy_text' TEXT NULL")
        }
        catch (t: Exception){
            t.toString()
            AppLogger.LogLevel.VERBOSE
        }
    }
}
