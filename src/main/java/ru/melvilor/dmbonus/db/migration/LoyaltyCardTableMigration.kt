/*
 * Room migration that creates the loyalty_card table, keyed by a text id, with a required pan and
 * optional code and type.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

class LoyaltyCardTableMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion
) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The SQL keeps its source indentation, which SQLite ignores. Any failure is caught and
        // swallowed, so the upgrade continues even if the table was not created.
        try {
            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS `loyalty_card` (
                `id` TEXT NOT NULL PRIMARY KEY,
                `pan` TEXT NOT NULL,
                `code` TEXT,
                `type` TEXT
            )
        """
            )
        } catch (throwable: Throwable) {
            throwable.toString()
            AppLogger.LogLevel.VERBOSE
        }
    }
}
