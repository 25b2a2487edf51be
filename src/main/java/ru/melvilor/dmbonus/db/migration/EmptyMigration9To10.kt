/*
 * Lets Room step from version 9 to version 10 while leaving the schema exactly as it was.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class EmptyMigration9To10(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Фиктивная миграция без изменений схемы
    }
}
