/*
 * Creates the user_address and user_shop tables. The CREATE statements use IF NOT EXISTS, so a
 * table that is already present keeps its existing layout.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserAddressShopMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // The key (cityId, street, house) means two addresses in the same building conflict,
            // even when their apartment values differ.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_address` (`apartment` TEXT, `building` TEXT, `city` TEXT, `cityId` TEXT NOT NULL, `floor` TEXT, `house` TEXT NOT NULL, `name` TEXT, `porch` TEXT, `region` TEXT, `regionId` TEXT, `street` TEXT NOT NULL, `notes` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`cityId`, `street`, `house`))")
            // If the first CREATE throws, this one is skipped, because both statements share the
            // catch.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_shop` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
        } catch (e: Exception) {
            e.toString()
        }
    }
}
