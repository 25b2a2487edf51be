/*
 * Room migration that adds a required placementDateStart integer column and an optional
 * placementDateEnd integer column to the promo table.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

/**
 * Добавляем новые колонки
 */
class AddPromoPlacementDatesMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // SQLite only accepts NOT NULL on ADD COLUMN together with a non-NULL default, so
            // every existing row gets 0 here.
            db.execSQL("ALTER TABLE promo ADD COLUMN 'placementDateStart' INTEGER NOT NULL DEFAULT 0")
            // Nullable and without a default, so existing rows read NULL.
            db.execSQL("ALTER TABLE promo ADD COLUMN 'placementDateEnd' INTEGER")
        } catch (e: Exception) {
            e.toString()
            AppLogger.Level.v
        }
    }
}
