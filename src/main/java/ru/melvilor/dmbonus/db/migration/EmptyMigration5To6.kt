/*
 * Lets Room step from version 5 to version 6 while leaving the schema exactly as it was.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class EmptyMigration5To6(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Фиктивная миграция без изменений схемы
    }
}
