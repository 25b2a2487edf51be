/*
 * Room migration that creates the services_send_form table, one row per product and form key, with
 * an integer sending_time.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ServicesSendFormMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The composite primary key rejects a second row for the same pair. With no try/catch, a
        // failed CREATE aborts the upgrade.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS 'services_send_form' (" +
                    "'product_id' INTEGER NOT NULL, " +
                    "'form_key' TEXT NOT NULL, " +
                    "'sending_time' INTEGER NOT NULL, " +
                    "PRIMARY KEY('product_id', 'form_key'))"
        )
    }
}
