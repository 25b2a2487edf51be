/*
 * Room migration that creates the promocodes table in a single statement. It uses a text id as the
 * primary key and has required title, date, code and category columns. Display fields are
 * nullable, and flags are stored as integers.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

class PromocodesTableMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion,
) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // After migration, Room validates these column types and NOT NULL flags against its
        // entity. is_excusable is the only NOT NULL column with a default (0), so inserts must
        // supply every other NOT NULL column. Failures are caught and not rethrown.
        try {
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `promocodes` (
    `id` TEXT NOT NULL PRIMARY KEY,
    `title` TEXT NOT NULL,
    `description` TEXT NOT NULL,
    `start_date` TEXT NOT NULL,
    `end_date` TEXT NOT NULL,
    `promocode` TEXT NOT NULL,
    `type` TEXT NOT NULL,
    `url_catalog` TEXT NOT NULL,
    `is_limited` INTEGER NOT NULL,
    `code` TEXT NOT NULL,
    `redeem_count_left` INTEGER,

    `name` TEXT,
    `full_title` TEXT,
    `short_title` TEXT,
    `value` TEXT,
    `standard` INTEGER,
    `background` TEXT,
    `text` TEXT,
    `border` TEXT,
    
    `category_ids` TEXT NOT NULL,
    `is_personal` INTEGER NOT NULL,
    `is_viewed` INTEGER NOT NULL,
    `discount_value` REAL,
    `is_absolute` INTEGER,
    `is_show_qr` INTEGER,
    `redeem_value` INTEGER NOT NULL,
    `is_excusable` INTEGER NOT NULL DEFAULT 0,
    `excusable_text` TEXT
)"""
            )
        } catch (throwable: Throwable) {
            throwable.toString()
            AppLogger.LogLevel.VERBOSE
        }
    }
}
