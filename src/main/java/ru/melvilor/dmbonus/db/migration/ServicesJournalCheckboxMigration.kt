/*
 * Room migration that creates the services_journal_checkbox table, holding a checked flag per
 * article and checkbox id. Before that, it tries adding the same ready_orders columns as
 * ReadyOrdersPhoneMigration.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ServicesJournalCheckboxMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(
    startVersion = startVersion,
    endVersion = endVersion,
) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Errors such as a column that already exists are swallowed so the table creation below
        // still runs. A failure on phone skips authPhone.
        try {
            database.execSQL("ALTER TABLE 'ready_orders' ADD COLUMN 'phone' TEXT")
            database.execSQL("ALTER TABLE 'ready_orders' ADD COLUMN 'authPhone' TEXT")
        }
        catch (t: Exception){
            //Empty
        }
        // The composite primary key allows one row per article and checkbox pair.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS 'services_journal_checkbox' (" +
                    "'article_id' INTEGER NOT NULL, " +
                    "'check_box_id' TEXT NOT NULL, " +
                    "'is_checked' INTEGER NOT NULL, " +
                    "PRIMARY KEY('article_id', 'check_box_id'))"
        )
    }
}
