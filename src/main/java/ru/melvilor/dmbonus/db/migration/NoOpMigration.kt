/*
 * Room migration that changes nothing, giving Room a path between the two versions without
 * touching the schema.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class NoOpMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion
) {
    override fun migrate(database: SupportSQLiteDatabase) = Unit
}
