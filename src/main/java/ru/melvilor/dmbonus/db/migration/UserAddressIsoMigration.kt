/*
 * Adds a nullable iso column to user_address, and existing addresses read NULL in it.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserAddressIsoMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // If the column already exists, the ALTER fails inside the catch and the step finishes
        // normally.
        try {
            database.execSQL("ALTER TABLE user_address ADD COLUMN 'iso' TEXT")
        } catch (e: Exception) {
            e.toString()
        }
    }
}
