/*
 * Room migration that adds a nullable integer is_social_ads column to the promo table.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

class PromoSocialAdsMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion,
) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // A duplicate-column or missing-table error is caught as an Exception and dropped, so
        // migrate returns normally.
        try {
            db.execSQL("ALTER TABLE promo ADD COLUMN 'is_social_ads' INTEGER")
        }
        catch (t: Exception){
            t.toString()
            AppLogger.LogLevel.VERBOSE
        }
    }
}
