/*
 * Room migration that adds a nullable integer default_item column to user_address; existing rows
 * get NULL, and a failing ALTER is caught without being rethrown.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

class AddUserAddressDefaultItemMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE user_address ADD COLUMN 'default_item' INTEGER")
        } catch (e: Exception) {
            e.toString()
            AppLogger.Level.v
        }
    }
}
