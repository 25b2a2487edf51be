/*
 * Room migration that adds two nullable text columns, organization_name and organization_inn, to
 * the promo table, leaving NULL in both for rows already present.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

class AddPromoOrganizationFieldsMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Both ALTERs share one try, so if this one throws, the second is skipped and migrate
            // still returns normally.
            database.execSQL("ALTER TABLE promo ADD COLUMN 'organization_name' TEXT NULL")
            database.execSQL("ALTER TABLE promo ADD COLUMN 'organization_inn' TEXT NULL")
        } catch (e: Exception) {
            e.toString()
            AppLogger.Level.v
        }
    }
}
