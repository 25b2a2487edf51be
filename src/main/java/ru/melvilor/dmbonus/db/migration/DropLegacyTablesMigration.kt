/*
 * Removes five older tables in a single step and creates nothing in their place.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DropLegacyTablesMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The child table is dropped before user, whose id it references, and card_transaction is
        // dropped before card. If any DROP throws, the catch ends the step silently and the
        // remaining drops do not run.
        try {
            db.execSQL("DROP TABLE IF EXISTS bar_code")
            db.execSQL("DROP TABLE IF EXISTS card_transaction")
            db.execSQL("DROP TABLE IF EXISTS card")
            db.execSQL("DROP TABLE IF EXISTS child")
            db.execSQL("DROP TABLE IF EXISTS user")
        } catch (e: Exception) {
            e.toString()
        }
    }
}
