/*
 * Room migration that adds a nullable integer createdAt column to user_address and user_shop,
 * backing the Long? createdAt of both entities.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

class UserCreatedAtMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows get NULL. If the first ALTER throws, the user_shop column is not added,
        // and the exception is caught without being rethrown.
        try {
            database.execSQL("ALTER TABLE user_address ADD COLUMN 'createdAt' INTEGER")
            database.execSQL("ALTER TABLE user_shop ADD COLUMN 'createdAt' INTEGER")
        }
        catch (t: Exception){
            t.toString()
            AppLogger.LogLevel.VERBOSE
        }
    }
}
