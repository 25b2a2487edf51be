/*
 * Room migration that deletes the zoo_chosen_pets table and all its rows; IF EXISTS makes it a
 * no-op where the table is already absent, so nothing throws then.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

/**
 * Дроп таблицы выбранных питомцев в разделе "Зоо"
 */
class DropZooChosenPetsMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            db.execSQL("DROP TABLE IF EXISTS zoo_chosen_pets")
        } catch (e: Exception) {
            e.toString()
            AppLogger.Level.v
        }
    }
}
