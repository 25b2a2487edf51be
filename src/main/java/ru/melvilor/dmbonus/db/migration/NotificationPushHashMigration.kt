/*
 * Adds a nullable push_message_hash_code column to notification, and existing rows receive NULL in
 * it.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class NotificationPushHashMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // If the column already exists, SQLite rejects the ALTER and the catch absorbs the error,
        // so the step still finishes normally.
        try {
            database.execSQL("ALTER TABLE notification ADD COLUMN 'push_message_hash_code' INTEGER")
        } catch (e: Exception) {
            e.toString()
        }
    }
}
