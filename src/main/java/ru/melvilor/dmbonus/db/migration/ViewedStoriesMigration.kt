/*
 * Creates a viewed_stories table that holds one row per story_id.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ViewedStoriesMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // story_id is the primary key, so marking the same story as viewed a second time
            // conflicts instead of duplicating the row.
            database.execSQL("CREATE TABLE IF NOT EXISTS 'viewed_stories' ('story_id' INTEGER NOT NULL, PRIMARY KEY('story_id'))")
        } catch (e: Exception) {
            e.toString()
        }
    }
}
