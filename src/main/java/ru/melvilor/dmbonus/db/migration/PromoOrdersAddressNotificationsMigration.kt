/*
 * Room migration that reshapes several tables in one pass: it drops feedback_contact and question,
 * rebuilds promo and user_address with snake_case column names, and moves rows from ready_orders
 * into a new complete_orders table and from notification into a new notifications table. Each move
 * follows the same order: create the target, copy rows with INSERT … SELECT, drop the source, then
 * rename where the old table name is kept. Columns are matched by position, so each target list
 * and its SELECT list must stay in step. Any exception is rethrown, so one failing step fails the
 * whole migration.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.melvilor.dmbonus.utils.AppLogger

/**
 * 1. удаление неиспользуемых таблиц
 * 2. пересоздание таблицы промо
 * 3. перевод юзер адреса на актуальную модель
 * 4. перенос завершенных заказов в complete_orders
 * 5. перенос уведомлений в notifications
 */
class PromoOrdersAddressNotificationsMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            //удаление неиспользуемых
            db.execSQL("DROP TABLE IF EXISTS feedback_contact")
            // IF EXISTS keeps both drops from failing on databases where these tables were never
            // created.
            db.execSQL("DROP TABLE IF EXISTS question")
            //в таблице промо колонки переименованы в snake_case
            val promoTable = "CREATE TABLE IF NOT EXISTS 'promo_temp'(" +
                    "'id' INTEGER PRIMARY KEY NOT NULL, " +                 // 1
                    "'date_create' INTEGER NOT NULL," +                     // 2
                    "'sort' INTEGER NOT NULL, " +                           // 3
                    "'active' INTEGER NOT NULL," +                          // 4
                    "'date_start' INTEGER NOT NULL, " +                     // 5
                    "'date_end' INTEGER, " +                                // 6
                    "'header' TEXT," +                                      // 7
                    "'descr' TEXT, " +                                      // 8
                    "'label_type_id' INTEGER NOT NULL, " +                  // 9
                    "'label_type_caption' TEXT," +                          // 10
                    "'label_percents' INTEGER NOT NULL, " +                 // 11
                    "'label_name' TEXT," +                                  // 12
                    "'button_detail_text' TEXT NOT NULL, " +                // 13
                    "'content' TEXT NOT NULL," +                            // 14
                    "'button_exist' INTEGER NOT NULL, " +                   // 15
                    "'button_text' TEXT," +                                 // 16
                    "'button_link' TEXT, " +                                // 17
                    "'last_edit' INTEGER NOT NULL, " +                      // 18
                    "'label_caption' TEXT," +                               // 19
                    "'unlimited' INTEGER NOT NULL, " +                      // 20
                    "'picture_url' TEXT, " +                                // 21
                    "'regions_list' TEXT," +                                // 22
                    "'is_ads_creative' INTEGER, " +                         // 23
                    "'creative_id' INTEGER," +                              // 24
                    "'ads_creative_id' INTEGER, " +                         // 25
                    "'operator_id' INTEGER, " +                             // 26
                    "'ads_external_id' TEXT," +                             // 27
                    "'ads_is_active' INTEGER, " +                           // 28
                    "'ads_token' TEXT, " +                                  // 29
                    "'has_ads_label' INTEGER)"                              // 30

            db.execSQL(promoTable)
            // INSERT … SELECT pairs the two lists by position, not by name. For example, the 9th
            // selected column, typeId, lands in the 9th target, label_type_id; labelProcents goes
            // to label_percents and isActive to ads_is_active. Old columns not selected, such as
            // organization_name or placementDateStart where they exist, are not carried over. A
            // NULL read into a NOT NULL target makes the insert throw.
            db.execSQL("INSERT INTO promo_temp (id, date_create, sort, active, date_start, " +
                    "date_end, header, descr, label_type_id, label_type_caption, " +
                    "label_percents, label_name, button_detail_text, content, button_exist, " +
                    "button_text, button_link, last_edit, label_caption, unlimited, " +
                    "picture_url, regions_list, is_ads_creative, creative_id, ads_creative_id, " +
                    "operator_id, ads_external_id, ads_is_active, ads_token, has_ads_label) " +
                    "SELECT id, dateCreate, sort, active, dateStart, dateEnd, header, descr, typeId, " +
                    "typeCaption,labelProcents, labelName, buttonDetailText, content, buttonExist, " +
                    "buttonText, buttonLink,lastEdit, labelCaption, unlimited, pictureUrl, regionsList, " +
                    "isAdsCreative, creativeId, adsCreativeId, operatorId, adsExternalId, " +
                    "isActive, adsToken, hasAdsLabel FROM 'promo'")
            // The old table has to be gone first, because RENAME fails while the target name is
            // still taken.
            db.execSQL("DROP TABLE IF EXISTS promo")
            // After the rename the new layout answers to the name promo.
            db.execSQL("ALTER TABLE promo_temp RENAME TO promo")
            //завершенные заказы
            db.execSQL("CREATE TABLE IF NOT EXISTS 'complete_orders'(" +
                    "'code' TEXT PRIMARY KEY NOT NULL, " +          // 1
                    "'time' INTEGER NOT NULL, " +                   // 2
                    "'rating' TEXT NOT NULL," +                     // 3
                    "'phone' TEXT, " +                              // 4
                    "'auth_phone' TEXT)")                           // 5
            // authPhone becomes auth_phone, and the other four columns keep their names. rating is
            // NOT NULL here, so a ready_orders row with a NULL rating makes the insert throw.
            db.execSQL("INSERT INTO 'complete_orders' " +
                    "(code, time, rating, phone, auth_phone)" +
                    "SELECT code, time, rating, phone, authPhone FROM 'ready_orders'")
            // This line is reached only if the copy above succeeded, since an exception skips
            // straight to the catch.
            db.execSQL("DROP TABLE IF EXISTS ready_orders")
            //адреса доставки
            val userAddressTable =
                "CREATE TABLE IF NOT EXISTS 'user_address_temp'(" +
                        "'id' TEXT PRIMARY KEY NOT NULL, " +          // 1
                        "'apartment' TEXT, " +                        // 2
                        "'building' TEXT, " +                         // 3
                        "'city' TEXT," +                              // 4
                        "'city_id' TEXT NOT NULL, " +                 // 5
                        "'floor' TEXT, " +                            // 6
                        "'house' TEXT NOT NULL, " +                   // 7
                        "'name' TEXT, " +                             // 8
                        "'porch' TEXT," +                             // 9
                        "'region' TEXT, " +                           // 10
                        "'region_id' TEXT, " +                        // 11
                        "'street' TEXT NOT NULL, " +                  // 12
                        "'notes' TEXT, " +                            // 13
                        "'latitude' REAL," +                          // 14
                        "'longitude' REAL, " +                        // 15
                        "'iso' TEXT)"                                 // 16

            db.execSQL(userAddressTable)
            // cityId maps to city_id and regionId to region_id. Any other column of the old
            // user_address, such as default_item or privateProperty, is not listed and is lost
            // when the old table is dropped.
            db.execSQL("INSERT INTO 'user_address_temp' (id, apartment, building, city, city_id, floor, house, " +
                    "name, porch,region, region_id, street, notes, latitude, longitude, iso)" +
                    "SELECT id, apartment, building, city, cityId, floor, house, name, porch, region, regionId," +
                    "street, notes, latitude, longitude, iso FROM user_address")
            db.execSQL("DROP TABLE IF EXISTS user_address")
            // As with promo, the drop must come first so the name user_address is free for the
            // rename.
            db.execSQL("ALTER TABLE user_address_temp RENAME TO user_address")
            //уведомления из пушей
            db.execSQL("CREATE TABLE IF NOT EXISTS 'notifications'(" +                                          // name table
                    "'unique_key' TEXT PRIMARY KEY NOT NULL, " +            // 1
                    "'push_message_hash_code' INTEGER," +                   // 2
                    "'time' INTEGER NOT NULL, " +                           // 3
                    "'kind' TEXT NOT NULL, " +                              // 4
                    "'filter' TEXT NOT NULL, " +                            // 5
                    "'title' TEXT NOT NULL," +                              // 6
                    "'body' TEXT NOT NULL, " +                              // 7
                    "'deeplink' TEXT NOT NULL, " +                          // 8
                    "'is_viewed' INTEGER NOT NULL)"                         // 9
            )
            // uniqueKey, deepLink and isViewed become unique_key, deeplink and is_viewed.
            // push_message_hash_code already has this name in the old table and is copied as it
            // stands.
            db.execSQL(
                "INSERT INTO 'notifications' " +
                        "(unique_key, push_message_hash_code, time, kind, filter, title, body, deeplink, is_viewed)" +
                        " SELECT uniqueKey," +
                        " push_message_hash_code," +
                        " time," +
                        " kind," +
                        " filter," +
                        " title," +
                        "body," +
                        " deepLink," +
                        " isViewed FROM 'notification'"
            )
            // The source is dropped last, once all its rows are in notifications.
            db.execSQL("DROP TABLE IF EXISTS notification")
        } catch (e: Exception) {
            e.toString()
            AppLogger.Level.v
            // Unlike the single-column migrations, the error is rethrown, so Room sees the failure
            // and the database open fails instead of moving to the new version.
            throw e
        }
    }
}
