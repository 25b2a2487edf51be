/*
 * Adds an isGenderDefined flag to the user table and fills it with 0 for existing rows.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserGenderDefinedMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // Добавляем в таблицу `user` поле `isGenderDefined`
            db.execSQL("ALTER TABLE 'user' ADD COLUMN 'isGenderDefined' INTEGER NOT NULL DEFAULT 0")
        } catch (e: Exception) {
            e.toString()
        }
    }
}
