/*
 * Applies in one step several schema changes: columns on ready_orders and promo, the services
 * tables, and the in-store delivery table. ALTER statements sit inside catch blocks, so a column
 * that already exists does not stop the step. CREATE statements use IF NOT EXISTS, so they succeed
 * when their table is already present.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ServicesAndRegionsMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The two ALTERs share one try. If phone already exists, authPhone is skipped as well.
        try {
            database.execSQL("ALTER TABLE 'ready_orders' ADD COLUMN 'phone' TEXT")
            database.execSQL("ALTER TABLE 'ready_orders' ADD COLUMN 'authPhone' TEXT")
        } catch (e: Exception) {
            e.toString()
        }

        // The composite key (article_id, check_box_id) allows one checked state per checkbox
        // within each article.
        database.execSQL("CREATE TABLE IF NOT EXISTS 'services_journal_checkbox' ('article_id' INTEGER NOT NULL, 'check_box_id' TEXT NOT NULL, 'is_checked' INTEGER NOT NULL, PRIMARY KEY('article_id', 'check_box_id'))")
        // Keyed by (product_id, form_key), so each product records at most one sending time per
        // form key.
        database.execSQL("CREATE TABLE IF NOT EXISTS 'services_send_form' ('product_id' INTEGER NOT NULL, 'form_key' TEXT NOT NULL, 'sending_time' INTEGER NOT NULL, PRIMARY KEY('product_id', 'form_key'))")
        try {
            database.execSQL("ALTER TABLE 'promo' ADD COLUMN 'pictureUrl' TEXT")
            database.execSQL("ALTER TABLE 'promo' ADD COLUMN 'regionsList' TEXT")
        } catch (e: Exception) {
            e.toString()
        }
        // Together with the DROP below, this leaves no shop_regions table after the step, whether
        // or not one existed before.
        database.execSQL("CREATE TABLE IF NOT EXISTS 'shop_regions' ('country' TEXT, 'region' TEXT, 'city' TEXT NOT NULL, 'street' TEXT, 'code' TEXT NOT NULL, 'cityCode' TEXT, 'regionCode' TEXT, 'rating' REAL NOT NULL, 'lat' REAL, 'lon' REAL, 'iso' TEXT NOT NULL, 'storesCount' INTEGER, PRIMARY KEY('code'))")
        try {
            database.execSQL("DROP TABLE IF EXISTS shop_regions")
        } catch (e: Exception) {
            e.toString()
        }
        // Identical to the statement in InstorePlusDeliveryMigration, which therefore finds the
        // table already present when it runs.
        database.execSQL("CREATE TABLE IF NOT EXISTS 'order_delivery_failed_instore_plus' ('order_id' TEXT NOT NULL, 'time_in_millis' INTEGER NOT NULL, PRIMARY KEY('order_id'))")
    }
}
