/*
 * Room migration that adds nullable phone and authPhone text columns to the ready_orders table.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

class ReadyOrdersPhoneMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both statements share one try block, so if phone already exists the authPhone step is
        // skipped. The exception is swallowed either way.
        try {
            database.execSQL("ALTER TABLE 'ready_orders' ADD COLUMN 'phone' TEXT")
            database.execSQL("ALTER TABLE 'ready_orders' ADD COLUMN 'authPhone' TEXT")
        }
        catch (t: Exception){
            t.toString()
            AppLogger.LogLevel.VERBOSE
        }
    }
}
