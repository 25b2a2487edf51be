/*
 * Adds seven nullable columns to promo, and every existing promo row gets NULL in each of them.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PromoAdsColumnsMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // All seven ALTERs share one try. If one of them fails, for example because its column
        // already exists, the columns after it are not added and the step still completes without
        // error.
        try {
            database.execSQL("ALTER TABLE promo ADD COLUMN 'isAdsCreative' INTEGER")
            database.execSQL("ALTER TABLE promo ADD COLUMN 'creativeId' INTEGER")
            database.execSQL("ALTER TABLE promo ADD COLUMN 'adsCreativeId' INTEGER")
            database.execSQL("ALTER TABLE promo ADD COLUMN 'operatorId' INTEGER")
            database.execSQL("ALTER TABLE promo ADD COLUMN 'adsExternalId' TEXT")
            database.execSQL("ALTER TABLE promo ADD COLUMN 'isActive' INTEGER")
            database.execSQL("ALTER TABLE promo ADD COLUMN 'adsToken' TEXT")
        } catch (e: Exception) {
            e.toString()
        }
    }
}
