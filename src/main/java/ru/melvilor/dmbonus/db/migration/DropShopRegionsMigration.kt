/*
 * Room migration that removes the shop_regions table created by ShopRegionsTableMigration. IF
 * EXISTS keeps it from failing when the table is already absent.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DropShopRegionsMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "DROP TABLE IF EXISTS shop_regions"
        )
    }
}
