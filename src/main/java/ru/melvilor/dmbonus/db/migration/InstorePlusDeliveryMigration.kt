/*
 * Adds a table keyed by order_id that stores one millisecond timestamp per order.
 * ServicesAndRegionsMigration creates the identical table one step earlier, so IF NOT EXISTS turns
 * this into a no-op there.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class InstorePlusDeliveryMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS 'order_delivery_failed_instore_plus' ('order_id' TEXT NOT NULL, 'time_in_millis' INTEGER NOT NULL, PRIMARY KEY('order_id'))")
    }
}
