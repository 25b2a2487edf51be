/*
 * Creates two trigger-notification tables, each with an autoincrementing id. One stores
 * notification events that have not yet been sent. The other stores the times at which promotions
 * were shown.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class TriggerNotificationMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Both CREATEs share one try, so if the first one throws, the second table is never
            // created. additional_data defaults to an empty string, so inserts that omit it still
            // satisfy NOT NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `not_sent_trigger_notification_event` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "`notification_id` TEXT NOT NULL," +
                "`iso_datetime` TEXT NOT NULL," +
                "`notification_event_type` TEXT NOT NULL," +
                "`additional_data` TEXT DEFAULT '' NOT NULL" +
            ")")
            database.execSQL("CREATE TABLE IF NOT EXISTS `shown_trigger_communication` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "`promotion_id` TEXT NOT NULL," +
                "`datetime` INTEGER NOT NULL" +
                ")")
        } catch (e: Exception) {
            e.toString()
        }
    }
}
