/*
 * Room migration that adds the cache_active_orders table, where JSON text is stored under an order
 * code primary key, when the database steps from startVersion to endVersion.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

class CacheActiveOrdersTableMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion,
) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes a rerun harmless. Any throwable from the statement is caught here
        // and not rethrown, so migrate returns normally and the upgrade continues.
        try {
            db.execSQL(
                """
                    CREATE TABLE IF NOT EXISTS `cache_active_orders` (
                       `order_code` TEXT NOT NULL PRIMARY KEY,
                       `json_data` TEXT NOT NULL
                    )""".trimIndent()
            )
        }
        catch (throwable: Throwable){
            throwable.toString()
            AppLogger.LogLevel.VERBOSE
        }
    }
}
