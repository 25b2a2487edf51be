/*
 * Room migration that rebuilds the user table, replacing the integer isMale column with a nullable
 * text userGender column and keeping every other column and each row's id. It creates user_copy,
 * copies the rows while computing userGender, drops user and renames the copy; any failure is
 * rethrown.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

/**
 * Пересоздает таблицу user, заменяя колонку isMale на userGender:
 * 'M' или 'F', либо NULL, если имя пустое.
 */
class RebuildUserTableMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // Plain CREATE TABLE without IF NOT EXISTS, so a leftover user_copy table makes this
            // throw. id keeps AUTOINCREMENT; inserting the old ids explicitly advances SQLite's
            // sequence to the highest copied id, so new rows don't reuse them.
            db.execSQL("CREATE TABLE user_copy (`phone` TEXT NOT NULL, `name` TEXT NOT NULL, `parentalName` TEXT NOT NULL, `surname` TEXT NOT NULL, `birthTimeStamp` TEXT NOT NULL, `userGender` TEXT, `email` TEXT NOT NULL, `transactionPushesEnabled` INTEGER NOT NULL, `promoPushesEnabled` INTEGER NOT NULL, `filledProfile` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            // userGender is derived: an empty name gives NULL; otherwise isMale 1 gives 'M', and
            // anything else, including 0 or NULL, gives 'F'. Example: name 'Anna' with isMale 0
            // gives 'F', while name '' with isMale 1 gives NULL.
            db.execSQL("INSERT INTO user_copy (`phone`, `name`, `parentalName`, `surname`, `birthTimeStamp`, `userGender`, `email`, `transactionPushesEnabled`, `promoPushesEnabled`,`filledProfile`,`id`) SELECT `phone`, `name`, `parentalName`, `surname`,`birthTimeStamp`, CASE (`name`) WHEN '' THEN NULL ELSE CASE (`isMale`) WHEN 1 THEN 'M' ELSE 'F' END END `userGender`,`email`, `transactionPushesEnabled`,`promoPushesEnabled`,`filledProfile`,`id` FROM user")
            // user must be dropped before the rename, since the copy can only take a free name.
            db.execSQL("DROP TABLE user")
            db.execSQL("ALTER TABLE user_copy RENAME TO user")
        } catch (e: Exception) {
            e.toString()
            AppLogger.Level.v
            // Rethrowing lets Room abort the upgrade instead of continuing after a partial table
            // swap.
            throw e
        }
    }
}
