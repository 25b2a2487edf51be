/*
 * Room migration that creates the shop_regions table, which DropShopRegionsMigration later
 * removes.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ShopRegionsTableMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rows are keyed by code. city, code, rating and iso are NOT NULL with no default, so
        // inserts must provide them. Address parts, coordinates and storesCount may be NULL.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS 'shop_regions' (" +
                    "'country' TEXT, " +
                    "'region' TEXT, " +
                    "'city' TEXT NOT NULL, " +
                    "'street' TEXT, " +
                    "'code' TEXT NOT NULL, " +
                    "'cityCode' TEXT, " +
                    "'regionCode' TEXT, " +
                    "'rating' REAL NOT NULL, " +
                    "'lat' REAL, " +
                    "'lon' REAL, " +
                    "'iso' TEXT NOT NULL, " +
                    "'storesCount' INTEGER, " +
                    "PRIMARY KEY('code'))"

        )
    }
}
