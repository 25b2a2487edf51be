/*
 * Adds a nullable hasAdsLabel column to promo, and existing rows read NULL in it until they are
 * written.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PromoAdsLabelMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // If the column is already present, the ALTER fails inside the catch and the step ends
        // normally.
        try {
            database.execSQL("ALTER TABLE promo ADD COLUMN 'hasAdsLabel' INTEGER")
        } catch (e: Exception) {
            e.toString()
        }
    }
}
