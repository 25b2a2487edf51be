/*
 * Creates a zoo_chosen_pets table that maps each text id to a required display name.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ZooChosenPetsMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Keyed by id, so each pet id appears at most once. Any error raised here is absorbed
            // by the catch, and the step still completes.
            database.execSQL("CREATE TABLE IF NOT EXISTS 'zoo_chosen_pets' ('id' TEXT NOT NULL, 'display_name' TEXT NOT NULL, PRIMARY KEY('id'))")
        } catch (e: Exception) {
            e.toString()
        }
    }
}
