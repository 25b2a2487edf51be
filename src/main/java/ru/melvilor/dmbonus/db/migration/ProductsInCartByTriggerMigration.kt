/*
 * Room migration that creates products_in_cart_by_trigger, storing for each product the name, id
 * and type of a trigger promo plus an integer datetime.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

class ProductsInCartByTriggerMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // IF NOT EXISTS leaves an existing table untouched, even if its columns differ.
            // product_id is the primary key, so there is at most one row per product. Every column
            // is NOT NULL, which the matching Room entity must mirror for schema validation to
            // pass.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `products_in_cart_by_trigger` " +           // name table
                        "(`product_id` TEXT PRIMARY KEY NOT NULL," +                    // 1
                        "`trigger_promo_name` TEXT NOT NULL," +                         // 2
                        "`trigger_promo_id` TEXT NOT NULL," +                           // 3
                        "`trigger_promo_type` TEXT NOT NULL," +                         // 4
                        "`datetime` INTEGER NOT NULL)"                                  // 5
            )
        } catch (e: Exception) {
            e.toString()
            AppLogger.Level.v
        }
    }
}
