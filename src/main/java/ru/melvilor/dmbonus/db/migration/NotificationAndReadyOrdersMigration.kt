/*
 * Creates the notification and ready_orders tables and leaves every existing table untouched.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class NotificationAndReadyOrdersMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // uniqueKey is the primary key, so each notification occupies one row. Every column is NOT
        // NULL, so all eight values must be supplied on insert.
        database.execSQL("CREATE TABLE IF NOT EXISTS 'notification' ('uniqueKey' TEXT NOT NULL, 'time' INTEGER NOT NULL, 'kind' TEXT NOT NULL, 'filter' TEXT NOT NULL, 'title' TEXT NOT NULL, 'body' TEXT NOT NULL, 'deepLink' TEXT NOT NULL, 'isViewed' INTEGER NOT NULL, PRIMARY KEY('uniqueKey'))")
        // Keyed by code, so storing the same order code twice conflicts instead of adding a second
        // row.
        database.execSQL("CREATE TABLE IF NOT EXISTS 'ready_orders' ('code' TEXT NOT NULL, 'time' INTEGER NOT NULL, 'rating' TEXT NOT NULL, PRIMARY KEY('code'))")
    }
}
