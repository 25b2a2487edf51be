/*
 * Room migration that adds nullable pictureUrl and regionsList text columns to the promo table.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PromoPictureRegionsMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion,
) {
    /**
     * There is no try/catch here, so if pictureUrl already exists the exception propagates,
     * regionsList is never added and the upgrade fails.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'promo' ADD COLUMN 'pictureUrl' TEXT")
        database.execSQL("ALTER TABLE 'promo' ADD COLUMN 'regionsList' TEXT")
    }
}
