/*
 * Defines the SQLite schema of the app's Room database and the hooks Room calls while opening it.
 * createAllTables builds fifteen tables plus room_master_table, and dropAllTables removes those
 * fifteen. onValidateSchema rebuilds an expected description of each table, compares it with what
 * the open connection reports, and stops at the first difference. The methods share no state and
 * stay in step only because their table lists and column definitions are written to match by hand.
 * Of the other hooks, onOpen hands the connection to the database object's invalidation tracker,
 * onPreMigrate clears FTS sync triggers, and the rest do nothing.
 */
package ru.melvilor.dmbonus.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The constructor gives Room the schema version 40 and two hash strings. The first hash must be
 * the same text that createAllTables writes into room_master_table, because Room compares the
 * stored value against these hashes when it opens an existing file. The database reference is used
 * only in onOpen, which needs it to start invalidation tracking.
 */
class DmDatabaseSchemaCallback(val database: DmDatabase_Impl) : RoomOpenDelegate(
    40,
    "09bccf914135c27da343ae01de434cf4",
    "e4b71a144fce2aa882865517d2f92f84",
) {

    /**
     * Builds the full current schema in sixteen CREATE statements and one INSERT. The table order
     * here matches dropAllTables and the order of checks in onValidateSchema, so a table added or
     * removed in one place is easy to find in the others. No statement depends on another, so
     * SQLite would accept them in any order.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Every statement uses IF NOT EXISTS. Running createAllTables on a file that already holds these
        // tables leaves them and their rows untouched, and a table with an older shape is not
        // altered here. Only the check in onValidateSchema would report it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `promo` (`id` INTEGER NOT NULL, `date_create` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `active` INTEGER NOT NULL, `date_start` INTEGER NOT NULL, `date_end` INTEGER, `placementDateStart` INTEGER NOT NULL, `placementDateEnd` INTEGER, `header` TEXT, `descr` TEXT, `label_percents` INTEGER NOT NULL, `label_name` TEXT, `button_detail_text` TEXT NOT NULL, `content` TEXT NOT NULL, `button_exist` INTEGER NOT NULL, `button_text` TEXT, `button_link` TEXT, `last_edit` INTEGER NOT NULL, `label_caption` TEXT, `unlimited` INTEGER NOT NULL, `picture_url` TEXT, `regions_list` TEXT, `is_ads_creative` INTEGER, `creative_id` INTEGER, `label_type_id` INTEGER NOT NULL, `label_type_caption` TEXT, `ads_creative_id` INTEGER, `operator_id` INTEGER, `ads_external_id` TEXT, `ads_is_active` INTEGER, `ads_token` TEXT, `has_ads_label` INTEGER, `organization_name` TEXT, `organization_inn` TEXT, `is_social_ads` INTEGER, PRIMARY KEY(`id`))")
        // notifications keys rows by a text unique_key, so two rows with the same key cannot
        // coexist. push_message_hash_code and copy_text are its only columns that accept NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`unique_key` TEXT NOT NULL, `push_message_hash_code` INTEGER, `time` INTEGER NOT NULL, `kind` TEXT NOT NULL, `filter` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `is_viewed` INTEGER NOT NULL, `copy_text` TEXT, PRIMARY KEY(`unique_key`))")
        // complete_orders is keyed by the order code. phone and auth_phone may be NULL, while time
        // and rating may not.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `complete_orders` (`code` TEXT NOT NULL, `time` INTEGER NOT NULL, `rating` TEXT NOT NULL, `phone` TEXT, `auth_phone` TEXT, PRIMARY KEY(`code`))")
        // In user_address only id, city_id, house and street are NOT NULL, and every other column
        // may be NULL, including the REAL latitude and longitude pair. default_item is a nullable
        // INTEGER, so a row can hold no value for it at all.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_address` (`id` TEXT NOT NULL, `apartment` TEXT, `building` TEXT, `city` TEXT, `city_id` TEXT NOT NULL, `default_item` INTEGER, `floor` TEXT, `house` TEXT NOT NULL, `name` TEXT, `porch` TEXT, `region` TEXT, `region_id` TEXT, `street` TEXT NOT NULL, `notes` TEXT, `latitude` REAL, `longitude` REAL, `iso` TEXT, `privateProperty` INTEGER, `createdAt` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_shop` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `default_item` INTEGER, `createdAt` INTEGER, PRIMARY KEY(`id`))")
        // services_journal_checkbox and services_send_form use two-column primary keys, so
        // uniqueness applies to the pair. For example, article 5 may have rows for check box "a"
        // and "b", but a second row for (5, "a") conflicts with the first.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `services_journal_checkbox` (`article_id` INTEGER NOT NULL, `check_box_id` TEXT NOT NULL, `is_checked` INTEGER NOT NULL, PRIMARY KEY(`article_id`, `check_box_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `services_send_form` (`product_id` INTEGER NOT NULL, `form_key` TEXT NOT NULL, `sending_time` INTEGER NOT NULL, PRIMARY KEY(`product_id`, `form_key`))")
        // order_delivery_failed_instore_plus holds one row per order id with an INTEGER time.
        // viewed_stories on the next line holds nothing but its key, so a story id is either
        // present or absent.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `order_delivery_failed_instore_plus` (`order_id` TEXT NOT NULL, `time_in_millis` INTEGER NOT NULL, PRIMARY KEY(`order_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `viewed_stories` (`story_id` INTEGER NOT NULL, PRIMARY KEY(`story_id`))")
        // In this table and the next, AUTOINCREMENT lets SQLite assign id when a row is inserted
        // without one. SQLite also never hands out an id again after its row is deleted, so ids
        // only grow.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `not_sent_trigger_notification_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` TEXT NOT NULL, `iso_datetime` TEXT NOT NULL, `notification_event_type` TEXT NOT NULL, `additional_data` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shown_trigger_communication` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `promotion_id` TEXT NOT NULL, `datetime` INTEGER NOT NULL)")
        // products_in_cart_by_trigger is keyed by product_id alone, so a product can have at most
        // one row here, and therefore at most one set of trigger promo values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `products_in_cart_by_trigger` (`product_id` TEXT NOT NULL, `trigger_promo_name` TEXT NOT NULL, `trigger_promo_id` TEXT NOT NULL, `trigger_promo_type` TEXT NOT NULL, `datetime` INTEGER NOT NULL, PRIMARY KEY(`product_id`))")
        // promocodes has 28 columns. Its start_date and end_date are TEXT NOT NULL, while promo
        // keeps its dates as INTEGER columns, so the two tables store dates in different SQL
        // types.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `promocodes` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `promocode` TEXT NOT NULL, `type` TEXT NOT NULL, `url_catalog` TEXT NOT NULL, `is_limited` INTEGER NOT NULL, `code` TEXT NOT NULL, `redeem_count_left` INTEGER, `category_ids` TEXT NOT NULL, `is_personal` INTEGER NOT NULL, `is_viewed` INTEGER NOT NULL, `discount_value` REAL, `is_absolute` INTEGER, `is_show_qr` INTEGER, `redeem_value` INTEGER NOT NULL, `is_excusable` INTEGER NOT NULL, `excusable_text` TEXT, `name` TEXT, `full_title` TEXT, `short_title` TEXT, `value` TEXT, `standard` INTEGER, `background` TEXT, `text` TEXT, `border` TEXT, PRIMARY KEY(`id`))")
        // loyalty_card requires id and pan but lets code and type be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_card` (`id` TEXT NOT NULL, `pan` TEXT NOT NULL, `code` TEXT, `type` TEXT, PRIMARY KEY(`id`))")
        // cache_active_orders stores each order as a single TEXT value under its order code. The
        // schema check sees only that TEXT column, so a change in the content of json_data needs
        // no change here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_active_orders` (`order_code` TEXT NOT NULL, `json_data` TEXT NOT NULL, PRIMARY KEY(`order_code`))")
        // room_master_table is created alongside the other tables but has no DROP in dropAllTables, so it
        // survives dropAllTables and is then rewritten by the INSERT below.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with the fixed id 42 keeps room_master_table at one row, because a
        // second run overwrites the hash instead of adding a row. The hash literal must equal the
        // second constructor argument. A schema change means updating both together, or Room
        // rejects the file on its next open.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09bccf914135c27da343ae01de434cf4')")
    }

    /**
     * dropAllTables drops exactly the fifteen tables createAllTables creates, so a table added to
     * createAllTables needs its DROP here too. IF EXISTS keeps a missing table from failing the
     * call. With no foreign keys in the schema, the drop order does not matter.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // DROP TABLE deletes the table's rows together with any indices and triggers attached to
        // it, so data in these fifteen tables cannot be recovered once this method has run.
        connection.execSQL("DROP TABLE IF EXISTS `promo`")
        connection.execSQL("DROP TABLE IF EXISTS `notifications`")
        connection.execSQL("DROP TABLE IF EXISTS `complete_orders`")
        connection.execSQL("DROP TABLE IF EXISTS `user_address`")
        connection.execSQL("DROP TABLE IF EXISTS `user_shop`")
        connection.execSQL("DROP TABLE IF EXISTS `services_journal_checkbox`")
        connection.execSQL("DROP TABLE IF EXISTS `services_send_form`")
        connection.execSQL("DROP TABLE IF EXISTS `order_delivery_failed_instore_plus`")
        connection.execSQL("DROP TABLE IF EXISTS `viewed_stories`")
        connection.execSQL("DROP TABLE IF EXISTS `not_sent_trigger_notification_event`")
        connection.execSQL("DROP TABLE IF EXISTS `shown_trigger_communication`")
        connection.execSQL("DROP TABLE IF EXISTS `products_in_cart_by_trigger`")
        connection.execSQL("DROP TABLE IF EXISTS `promocodes`")
        connection.execSQL("DROP TABLE IF EXISTS `loyalty_card`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_active_orders`")
    }

    /**
     * No extra work runs after the tables are first created. Seed rows or extra triggers for a new
     * file would go here, since this hook follows createAllTables.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs on each open of the database, after any creation or migration steps, so the tracker
     * starts on a schema that has already been built or checked.
     */
    override fun onOpen(connection: SQLiteConnection) {
        // Without this call, queries that observe these tables would not be told when their rows
        // change.
        database.initInvalidationTracker(connection)
    }

    /**
     * No fix-up runs after migrations. Data corrections that depend on the migrated schema would
     * go here.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Runs before any migration step. dropFtsSyncTriggers removes the triggers Room keeps for
     * full-text-search tables so that migrations can change tables freely. createAllTables
     * declares no FTS table, so on this schema it is expected to find none.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * For each table, in createAllTables order, builds a TableInfo of what the code expects and
     * compares it with TableInfo.read from the live file. The first table that differs ends the
     * method with a false result naming the table, its entity class and both descriptions, and
     * later tables are not checked. Room calls this after migrations, so a migration that left a
     * column missing, retyped or with the wrong nullability shows up here.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The expected columns must mirror the CREATE TABLE for promo in createAllTables. Each `true` flag
        // sits on a NOT NULL column and each `false` on a nullable one, and each type string
        // matches the declared type. A column added to createAllTables but not here, or the reverse, makes the
        // comparison below fail.
        val _columnsPromo = mutableMapOf<String, TableInfo.Column>()
        // Each Column gives the name, the declared type, whether NOT NULL applies, the column's
        // position in the primary key (1 for id, 0 for the others) and the default value. null
        // stands for no DEFAULT clause, which no column in createAllTables has. Map keys are
        // column names, so the order of these puts does not matter, but each key must equal the
        // name inside its Column.
        _columnsPromo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPromo.put("date_create", TableInfo.Column("date_create", "INTEGER", true, 0, null, 1))
        _columnsPromo.put("sort", TableInfo.Column("sort", "INTEGER", true, 0, null, 1))
        _columnsPromo.put("active", TableInfo.Column("active", "INTEGER", true, 0, null, 1))
        _columnsPromo.put("date_start", TableInfo.Column("date_start", "INTEGER", true, 0, null, 1))
        // date_end is the first nullable column here, and false matches the missing NOT NULL in
        // its CREATE statement. For example, if the live table had date_end NOT NULL, the read
        // description would carry true for it, the two TableInfo values would differ, and
        // validation would stop at promo.
        _columnsPromo.put("date_end", TableInfo.Column("date_end", "INTEGER", false, 0, null, 1))
        _columnsPromo.put("placementDateStart", TableInfo.Column("placementDateStart", "INTEGER", true, 0, null, 1))
        _columnsPromo.put("placementDateEnd", TableInfo.Column("placementDateEnd", "INTEGER", false, 0, null, 1))
        _columnsPromo.put("header", TableInfo.Column("header", "TEXT", false, 0, null, 1))
        _columnsPromo.put("descr", TableInfo.Column("descr", "TEXT", false, 0, null, 1))
        _columnsPromo.put("label_percents", TableInfo.Column("label_percents", "INTEGER", true, 0, null, 1))
        _columnsPromo.put("label_name", TableInfo.Column("label_name", "TEXT", false, 0, null, 1))
        _columnsPromo.put("button_detail_text", TableInfo.Column("button_detail_text", "TEXT", true, 0, null, 1))
        _columnsPromo.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
        _columnsPromo.put("button_exist", TableInfo.Column("button_exist", "INTEGER", true, 0, null, 1))
        _columnsPromo.put("button_text", TableInfo.Column("button_text", "TEXT", false, 0, null, 1))
        _columnsPromo.put("button_link", TableInfo.Column("button_link", "TEXT", false, 0, null, 1))
        _columnsPromo.put("last_edit", TableInfo.Column("last_edit", "INTEGER", true, 0, null, 1))
        _columnsPromo.put("label_caption", TableInfo.Column("label_caption", "TEXT", false, 0, null, 1))
        _columnsPromo.put("unlimited", TableInfo.Column("unlimited", "INTEGER", true, 0, null, 1))
        _columnsPromo.put("picture_url", TableInfo.Column("picture_url", "TEXT", false, 0, null, 1))
        _columnsPromo.put("regions_list", TableInfo.Column("regions_list", "TEXT", false, 0, null, 1))
        _columnsPromo.put("is_ads_creative", TableInfo.Column("is_ads_creative", "INTEGER", false, 0, null, 1))
        _columnsPromo.put("creative_id", TableInfo.Column("creative_id", "INTEGER", false, 0, null, 1))
        _columnsPromo.put("label_type_id", TableInfo.Column("label_type_id", "INTEGER", true, 0, null, 1))
        _columnsPromo.put("label_type_caption", TableInfo.Column("label_type_caption", "TEXT", false, 0, null, 1))
        _columnsPromo.put("ads_creative_id", TableInfo.Column("ads_creative_id", "INTEGER", false, 0, null, 1))
        _columnsPromo.put("operator_id", TableInfo.Column("operator_id", "INTEGER", false, 0, null, 1))
        _columnsPromo.put("ads_external_id", TableInfo.Column("ads_external_id", "TEXT", false, 0, null, 1))
        _columnsPromo.put("ads_is_active", TableInfo.Column("ads_is_active", "INTEGER", false, 0, null, 1))
        _columnsPromo.put("ads_token", TableInfo.Column("ads_token", "TEXT", false, 0, null, 1))
        _columnsPromo.put("has_ads_label", TableInfo.Column("has_ads_label", "INTEGER", false, 0, null, 1))
        _columnsPromo.put("organization_name", TableInfo.Column("organization_name", "TEXT", false, 0, null, 1))
        _columnsPromo.put("organization_inn", TableInfo.Column("organization_inn", "TEXT", false, 0, null, 1))
        // is_social_ads is the 35th and last promo column. If a file migrated from an older schema
        // lacks it, TableInfo.read returns 34 columns, the maps differ, and the method returns at
        // the promo check without looking at any later table.
        _columnsPromo.put("is_social_ads", TableInfo.Column("is_social_ads", "INTEGER", false, 0, null, 1))
        // These sets stay empty for every table because no statement in createAllTables declares a FOREIGN KEY
        // or creates an index. Adding either to the schema needs a matching entry in the set for
        // that table, or its check fails.
        val _foreignKeysPromo = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPromo = mutableSetOf<TableInfo.Index>()
        // The expected description pairs the table name with the 35 columns and the two empty sets
        // built above.
        val _infoPromo = TableInfo("promo", _columnsPromo, _foreignKeysPromo, _indicesPromo)
        // Reads what the file actually holds for promo through the connection, covering its
        // columns, foreign keys and indices, so all three take part in the comparison.
        val _existingPromo = TableInfo.read(connection, "promo")
        // The two descriptions are compared by value, so a difference in any column entry, foreign
        // key or index makes them unequal.
        if (_infoPromo != _existingPromo) {
            // The message names the table, then the entity class it maps to, then both
            // descriptions, so a failed open shows which side differs. The same pattern repeats
            // for every table below.
            return RoomOpenDelegate.ValidationResult(false, "promo(ru.melvilor.dmbonus.db.entity.promo.PromoEntity).\n Expected:\n" + _infoPromo + "\n Found:\n" + _existingPromo)
        }
        // notifications expects ten columns with unique_key as its only key column. The two
        // nullable entries match the two columns declared without NOT NULL in createAllTables.
        val _columnsNotifications = mutableMapOf<String, TableInfo.Column>()
        _columnsNotifications.put("unique_key", TableInfo.Column("unique_key", "TEXT", true, 1, null, 1))
        _columnsNotifications.put("push_message_hash_code", TableInfo.Column("push_message_hash_code", "INTEGER", false, 0, null, 1))
        _columnsNotifications.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
        _columnsNotifications.put("kind", TableInfo.Column("kind", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("filter", TableInfo.Column("filter", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("body", TableInfo.Column("body", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("deeplink", TableInfo.Column("deeplink", "TEXT", true, 0, null, 1))
        _columnsNotifications.put("is_viewed", TableInfo.Column("is_viewed", "INTEGER", true, 0, null, 1))
        _columnsNotifications.put("copy_text", TableInfo.Column("copy_text", "TEXT", false, 0, null, 1))
        val _foreignKeysNotifications = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesNotifications = mutableSetOf<TableInfo.Index>()
        val _infoNotifications = TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications)
        val _existingNotifications = TableInfo.read(connection, "notifications")
        if (_infoNotifications != _existingNotifications) {
            return RoomOpenDelegate.ValidationResult(false, "notifications(ru.melvilor.dmbonus.notifications.api.data.db.entity.NotificationEntity).\n Expected:\n" + _infoNotifications + "\n Found:\n" + _existingNotifications)
        }
        // complete_orders expects five columns. code is TEXT with key position 1, which must agree
        // with PRIMARY KEY(`code`) in its CREATE statement.
        val _columnsCompleteOrders = mutableMapOf<String, TableInfo.Column>()
        _columnsCompleteOrders.put("code", TableInfo.Column("code", "TEXT", true, 1, null, 1))
        _columnsCompleteOrders.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
        _columnsCompleteOrders.put("rating", TableInfo.Column("rating", "TEXT", true, 0, null, 1))
        _columnsCompleteOrders.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, 1))
        _columnsCompleteOrders.put("auth_phone", TableInfo.Column("auth_phone", "TEXT", false, 0, null, 1))
        val _foreignKeysCompleteOrders = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesCompleteOrders = mutableSetOf<TableInfo.Index>()
        val _infoCompleteOrders = TableInfo("complete_orders", _columnsCompleteOrders, _foreignKeysCompleteOrders, _indicesCompleteOrders)
        val _existingCompleteOrders = TableInfo.read(connection, "complete_orders")
        if (_infoCompleteOrders != _existingCompleteOrders) {
            return RoomOpenDelegate.ValidationResult(false, "complete_orders(ru.melvilor.dmbonus.db.entity.order.CompleteOrderEntity).\n Expected:\n" + _infoCompleteOrders + "\n Found:\n" + _existingCompleteOrders)
        }
        // user_address expects nineteen columns. Names keep the mixed case of the CREATE
        // statement, such as privateProperty and createdAt, and must be spelled the same in both
        // places.
        val _columnsUserAddress = mutableMapOf<String, TableInfo.Column>()
        _columnsUserAddress.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsUserAddress.put("apartment", TableInfo.Column("apartment", "TEXT", false, 0, null, 1))
        _columnsUserAddress.put("building", TableInfo.Column("building", "TEXT", false, 0, null, 1))
        _columnsUserAddress.put("city", TableInfo.Column("city", "TEXT", false, 0, null, 1))
        _columnsUserAddress.put("city_id", TableInfo.Column("city_id", "TEXT", true, 0, null, 1))
        _columnsUserAddress.put("default_item", TableInfo.Column("default_item", "INTEGER", false, 0, null, 1))
        _columnsUserAddress.put("floor", TableInfo.Column("floor", "TEXT", false, 0, null, 1))
        _columnsUserAddress.put("house", TableInfo.Column("house", "TEXT", true, 0, null, 1))
        _columnsUserAddress.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsUserAddress.put("porch", TableInfo.Column("porch", "TEXT", false, 0, null, 1))
        _columnsUserAddress.put("region", TableInfo.Column("region", "TEXT", false, 0, null, 1))
        _columnsUserAddress.put("region_id", TableInfo.Column("region_id", "TEXT", false, 0, null, 1))
        _columnsUserAddress.put("street", TableInfo.Column("street", "TEXT", true, 0, null, 1))
        _columnsUserAddress.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, 1))
        // latitude and longitude are the only REAL columns in this table. Changing their type in
        // only one of the two places makes this check fail.
        _columnsUserAddress.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, 1))
        _columnsUserAddress.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, 1))
        _columnsUserAddress.put("iso", TableInfo.Column("iso", "TEXT", false, 0, null, 1))
        _columnsUserAddress.put("privateProperty", TableInfo.Column("privateProperty", "INTEGER", false, 0, null, 1))
        _columnsUserAddress.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1))
        val _foreignKeysUserAddress = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesUserAddress = mutableSetOf<TableInfo.Index>()
        val _infoUserAddress = TableInfo("user_address", _columnsUserAddress, _foreignKeysUserAddress, _indicesUserAddress)
        val _existingUserAddress = TableInfo.read(connection, "user_address")
        if (_infoUserAddress != _existingUserAddress) {
            return RoomOpenDelegate.ValidationResult(false, "user_address(ru.melvilor.dmbonus.db.entity.user.UserAddressEntity).\n Expected:\n" + _infoUserAddress + "\n Found:\n" + _existingUserAddress)
        }
        // user_shop uses the names default_item and createdAt, which also appear in user_address,
        // but each table is checked on its own, so the entries are independent.
        val _columnsUserShop = mutableMapOf<String, TableInfo.Column>()
        _columnsUserShop.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsUserShop.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsUserShop.put("default_item", TableInfo.Column("default_item", "INTEGER", false, 0, null, 1))
        _columnsUserShop.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1))
        val _foreignKeysUserShop = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesUserShop = mutableSetOf<TableInfo.Index>()
        val _infoUserShop = TableInfo("user_shop", _columnsUserShop, _foreignKeysUserShop, _indicesUserShop)
        val _existingUserShop = TableInfo.read(connection, "user_shop")
        if (_infoUserShop != _existingUserShop) {
            return RoomOpenDelegate.ValidationResult(false, "user_shop(ru.melvilor.dmbonus.db.entity.user.UserShopEntity).\n Expected:\n" + _infoUserShop + "\n Found:\n" + _existingUserShop)
        }
        val _columnsServicesJournalCheckbox = mutableMapOf<String, TableInfo.Column>()
        // The first argument follows each column's place in the composite PRIMARY KEY(article_id,
        // check_box_id): 1 for article_id, 2 for check_box_id, and 0 for columns outside the key.
        // Reordering the key in createAllTables requires swapping these numbers too.
        _columnsServicesJournalCheckbox.put("article_id", TableInfo.Column("article_id", "INTEGER", true, 1, null, 1))
        _columnsServicesJournalCheckbox.put("check_box_id", TableInfo.Column("check_box_id", "TEXT", true, 2, null, 1))
        _columnsServicesJournalCheckbox.put("is_checked", TableInfo.Column("is_checked", "INTEGER", true, 0, null, 1))
        val _foreignKeysServicesJournalCheckbox = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesServicesJournalCheckbox = mutableSetOf<TableInfo.Index>()
        val _infoServicesJournalCheckbox = TableInfo("services_journal_checkbox", _columnsServicesJournalCheckbox, _foreignKeysServicesJournalCheckbox, _indicesServicesJournalCheckbox)
        val _existingServicesJournalCheckbox = TableInfo.read(connection, "services_journal_checkbox")
        if (_infoServicesJournalCheckbox != _existingServicesJournalCheckbox) {
            return RoomOpenDelegate.ValidationResult(false, "services_journal_checkbox(ru.melvilor.dmbonus.db.entity.services.ServicesJournalCheckboxEntity).\n Expected:\n" + _infoServicesJournalCheckbox + "\n Found:\n" + _existingServicesJournalCheckbox)
        }
        // services_send_form follows the same two-column key rule: product_id at position 1 and
        // form_key at position 2, matching PRIMARY KEY(`product_id`, `form_key`).
        val _columnsServicesSendForm = mutableMapOf<String, TableInfo.Column>()
        _columnsServicesSendForm.put("product_id", TableInfo.Column("product_id", "INTEGER", true, 1, null, 1))
        _columnsServicesSendForm.put("form_key", TableInfo.Column("form_key", "TEXT", true, 2, null, 1))
        _columnsServicesSendForm.put("sending_time", TableInfo.Column("sending_time", "INTEGER", true, 0, null, 1))
        val _foreignKeysServicesSendForm = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesServicesSendForm = mutableSetOf<TableInfo.Index>()
        val _infoServicesSendForm = TableInfo("services_send_form", _columnsServicesSendForm, _foreignKeysServicesSendForm, _indicesServicesSendForm)
        val _existingServicesSendForm = TableInfo.read(connection, "services_send_form")
        if (_infoServicesSendForm != _existingServicesSendForm) {
            return RoomOpenDelegate.ValidationResult(false, "services_send_form(ru.melvilor.dmbonus.db.entity.services.ServicesSendFormEntity).\n Expected:\n" + _infoServicesSendForm + "\n Found:\n" + _existingServicesSendForm)
        }
        // order_delivery_failed_instore_plus expects two NOT NULL columns, with order_id as its
        // key.
        val _columnsOrderDeliveryFailedInstorePlus = mutableMapOf<String, TableInfo.Column>()
        _columnsOrderDeliveryFailedInstorePlus.put("order_id", TableInfo.Column("order_id", "TEXT", true, 1, null, 1))
        _columnsOrderDeliveryFailedInstorePlus.put("time_in_millis", TableInfo.Column("time_in_millis", "INTEGER", true, 0, null, 1))
        val _foreignKeysOrderDeliveryFailedInstorePlus = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesOrderDeliveryFailedInstorePlus = mutableSetOf<TableInfo.Index>()
        val _infoOrderDeliveryFailedInstorePlus = TableInfo("order_delivery_failed_instore_plus", _columnsOrderDeliveryFailedInstorePlus, _foreignKeysOrderDeliveryFailedInstorePlus, _indicesOrderDeliveryFailedInstorePlus)
        val _existingOrderDeliveryFailedInstorePlus = TableInfo.read(connection, "order_delivery_failed_instore_plus")
        if (_infoOrderDeliveryFailedInstorePlus != _existingOrderDeliveryFailedInstorePlus) {
            return RoomOpenDelegate.ValidationResult(false, "order_delivery_failed_instore_plus(ru.melvilor.dmbonus.db.entity.order.OrderDeliveryFailedInstorePlusEntity).\n Expected:\n" + _infoOrderDeliveryFailedInstorePlus + "\n Found:\n" + _existingOrderDeliveryFailedInstorePlus)
        }
        // viewed_stories has a single column, so its whole expected description is one INTEGER key
        // column at position 1.
        val _columnsViewedStories = mutableMapOf<String, TableInfo.Column>()
        _columnsViewedStories.put("story_id", TableInfo.Column("story_id", "INTEGER", true, 1, null, 1))
        val _foreignKeysViewedStories = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesViewedStories = mutableSetOf<TableInfo.Index>()
        val _infoViewedStories = TableInfo("viewed_stories", _columnsViewedStories, _foreignKeysViewedStories, _indicesViewedStories)
        val _existingViewedStories = TableInfo.read(connection, "viewed_stories")
        if (_infoViewedStories != _existingViewedStories) {
            return RoomOpenDelegate.ValidationResult(false, "viewed_stories(ru.melvilor.dmbonus.db.entity.stories.ViewedStoriesEntity).\n Expected:\n" + _infoViewedStories + "\n Found:\n" + _existingViewedStories)
        }
        val _columnsNotSentTriggerNotificationEvent = mutableMapOf<String, TableInfo.Column>()
        // The check lists id only as INTEGER, NOT NULL and first key column; AUTOINCREMENT from
        // createAllTables does not appear in this description.
        _columnsNotSentTriggerNotificationEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsNotSentTriggerNotificationEvent.put("notification_id", TableInfo.Column("notification_id", "TEXT", true, 0, null, 1))
        _columnsNotSentTriggerNotificationEvent.put("iso_datetime", TableInfo.Column("iso_datetime", "TEXT", true, 0, null, 1))
        _columnsNotSentTriggerNotificationEvent.put("notification_event_type", TableInfo.Column("notification_event_type", "TEXT", true, 0, null, 1))
        _columnsNotSentTriggerNotificationEvent.put("additional_data", TableInfo.Column("additional_data", "TEXT", true, 0, null, 1))
        val _foreignKeysNotSentTriggerNotificationEvent = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesNotSentTriggerNotificationEvent = mutableSetOf<TableInfo.Index>()
        val _infoNotSentTriggerNotificationEvent = TableInfo("not_sent_trigger_notification_event", _columnsNotSentTriggerNotificationEvent, _foreignKeysNotSentTriggerNotificationEvent, _indicesNotSentTriggerNotificationEvent)
        val _existingNotSentTriggerNotificationEvent = TableInfo.read(connection, "not_sent_trigger_notification_event")
        if (_infoNotSentTriggerNotificationEvent != _existingNotSentTriggerNotificationEvent) {
            return RoomOpenDelegate.ValidationResult(false, "not_sent_trigger_notification_event(ru.melvilor.dmbonus.db.entity.triggercommunication.NotSentTriggerNotificationEventEntity).\n Expected:\n" + _infoNotSentTriggerNotificationEvent + "\n Found:\n" + _existingNotSentTriggerNotificationEvent)
        }
        // shown_trigger_communication has the same AUTOINCREMENT id as the table above and is
        // described the same way: INTEGER, NOT NULL, key position 1.
        val _columnsShownTriggerCommunication = mutableMapOf<String, TableInfo.Column>()
        _columnsShownTriggerCommunication.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsShownTriggerCommunication.put("promotion_id", TableInfo.Column("promotion_id", "TEXT", true, 0, null, 1))
        _columnsShownTriggerCommunication.put("datetime", TableInfo.Column("datetime", "INTEGER", true, 0, null, 1))
        val _foreignKeysShownTriggerCommunication = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesShownTriggerCommunication = mutableSetOf<TableInfo.Index>()
        val _infoShownTriggerCommunication = TableInfo("shown_trigger_communication", _columnsShownTriggerCommunication, _foreignKeysShownTriggerCommunication, _indicesShownTriggerCommunication)
        val _existingShownTriggerCommunication = TableInfo.read(connection, "shown_trigger_communication")
        if (_infoShownTriggerCommunication != _existingShownTriggerCommunication) {
            return RoomOpenDelegate.ValidationResult(false, "shown_trigger_communication(ru.melvilor.dmbonus.db.entity.triggercommunication.ShownTriggerCommunicationEntity).\n Expected:\n" + _infoShownTriggerCommunication + "\n Found:\n" + _existingShownTriggerCommunication)
        }
        // products_in_cart_by_trigger expects five NOT NULL columns, with product_id as its single
        // key column.
        val _columnsProductsInCartByTrigger = mutableMapOf<String, TableInfo.Column>()
        _columnsProductsInCartByTrigger.put("product_id", TableInfo.Column("product_id", "TEXT", true, 1, null, 1))
        _columnsProductsInCartByTrigger.put("trigger_promo_name", TableInfo.Column("trigger_promo_name", "TEXT", true, 0, null, 1))
        _columnsProductsInCartByTrigger.put("trigger_promo_id", TableInfo.Column("trigger_promo_id", "TEXT", true, 0, null, 1))
        _columnsProductsInCartByTrigger.put("trigger_promo_type", TableInfo.Column("trigger_promo_type", "TEXT", true, 0, null, 1))
        _columnsProductsInCartByTrigger.put("datetime", TableInfo.Column("datetime", "INTEGER", true, 0, null, 1))
        val _foreignKeysProductsInCartByTrigger = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesProductsInCartByTrigger = mutableSetOf<TableInfo.Index>()
        val _infoProductsInCartByTrigger = TableInfo("products_in_cart_by_trigger", _columnsProductsInCartByTrigger, _foreignKeysProductsInCartByTrigger, _indicesProductsInCartByTrigger)
        val _existingProductsInCartByTrigger = TableInfo.read(connection, "products_in_cart_by_trigger")
        if (_infoProductsInCartByTrigger != _existingProductsInCartByTrigger) {
            return RoomOpenDelegate.ValidationResult(false, "products_in_cart_by_trigger(ru.melvilor.dmbonus.db.entity.triggercommunication.ProductInCartByTriggerEntity).\n Expected:\n" + _infoProductsInCartByTrigger + "\n Found:\n" + _existingProductsInCartByTrigger)
        }
        // promocodes expects 28 columns. NOT NULL and nullable entries are mixed with no pattern,
        // so each flag has to be matched against the CREATE statement one column at a time.
        val _columnsPromocodes = mutableMapOf<String, TableInfo.Column>()
        _columnsPromocodes.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsPromocodes.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsPromocodes.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
        _columnsPromocodes.put("start_date", TableInfo.Column("start_date", "TEXT", true, 0, null, 1))
        _columnsPromocodes.put("end_date", TableInfo.Column("end_date", "TEXT", true, 0, null, 1))
        _columnsPromocodes.put("promocode", TableInfo.Column("promocode", "TEXT", true, 0, null, 1))
        _columnsPromocodes.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsPromocodes.put("url_catalog", TableInfo.Column("url_catalog", "TEXT", true, 0, null, 1))
        _columnsPromocodes.put("is_limited", TableInfo.Column("is_limited", "INTEGER", true, 0, null, 1))
        _columnsPromocodes.put("code", TableInfo.Column("code", "TEXT", true, 0, null, 1))
        _columnsPromocodes.put("redeem_count_left", TableInfo.Column("redeem_count_left", "INTEGER", false, 0, null, 1))
        _columnsPromocodes.put("category_ids", TableInfo.Column("category_ids", "TEXT", true, 0, null, 1))
        _columnsPromocodes.put("is_personal", TableInfo.Column("is_personal", "INTEGER", true, 0, null, 1))
        _columnsPromocodes.put("is_viewed", TableInfo.Column("is_viewed", "INTEGER", true, 0, null, 1))
        // discount_value is the only REAL column in promocodes, and the other numeric columns are
        // INTEGER.
        _columnsPromocodes.put("discount_value", TableInfo.Column("discount_value", "REAL", false, 0, null, 1))
        _columnsPromocodes.put("is_absolute", TableInfo.Column("is_absolute", "INTEGER", false, 0, null, 1))
        _columnsPromocodes.put("is_show_qr", TableInfo.Column("is_show_qr", "INTEGER", false, 0, null, 1))
        _columnsPromocodes.put("redeem_value", TableInfo.Column("redeem_value", "INTEGER", true, 0, null, 1))
        _columnsPromocodes.put("is_excusable", TableInfo.Column("is_excusable", "INTEGER", true, 0, null, 1))
        _columnsPromocodes.put("excusable_text", TableInfo.Column("excusable_text", "TEXT", false, 0, null, 1))
        _columnsPromocodes.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsPromocodes.put("full_title", TableInfo.Column("full_title", "TEXT", false, 0, null, 1))
        _columnsPromocodes.put("short_title", TableInfo.Column("short_title", "TEXT", false, 0, null, 1))
        _columnsPromocodes.put("value", TableInfo.Column("value", "TEXT", false, 0, null, 1))
        _columnsPromocodes.put("standard", TableInfo.Column("standard", "INTEGER", false, 0, null, 1))
        _columnsPromocodes.put("background", TableInfo.Column("background", "TEXT", false, 0, null, 1))
        _columnsPromocodes.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
        _columnsPromocodes.put("border", TableInfo.Column("border", "TEXT", false, 0, null, 1))
        val _foreignKeysPromocodes = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPromocodes = mutableSetOf<TableInfo.Index>()
        val _infoPromocodes = TableInfo("promocodes", _columnsPromocodes, _foreignKeysPromocodes, _indicesPromocodes)
        val _existingPromocodes = TableInfo.read(connection, "promocodes")
        if (_infoPromocodes != _existingPromocodes) {
            return RoomOpenDelegate.ValidationResult(false, "promocodes(ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeEntity).\n Expected:\n" + _infoPromocodes + "\n Found:\n" + _existingPromocodes)
        }
        // loyalty_card expects four columns, with id and pan NOT NULL and code and type nullable.
        val _columnsLoyaltyCard = mutableMapOf<String, TableInfo.Column>()
        _columnsLoyaltyCard.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsLoyaltyCard.put("pan", TableInfo.Column("pan", "TEXT", true, 0, null, 1))
        _columnsLoyaltyCard.put("code", TableInfo.Column("code", "TEXT", false, 0, null, 1))
        _columnsLoyaltyCard.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        val _foreignKeysLoyaltyCard = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesLoyaltyCard = mutableSetOf<TableInfo.Index>()
        val _infoLoyaltyCard = TableInfo("loyalty_card", _columnsLoyaltyCard, _foreignKeysLoyaltyCard, _indicesLoyaltyCard)
        val _existingLoyaltyCard = TableInfo.read(connection, "loyalty_card")
        if (_infoLoyaltyCard != _existingLoyaltyCard) {
            return RoomOpenDelegate.ValidationResult(false, "loyalty_card(ru.melvilor.dmbonus.bonus.api.data.entity.LoyaltyCardEntity).\n Expected:\n" + _infoLoyaltyCard + "\n Found:\n" + _existingLoyaltyCard)
        }
        // cache_active_orders is checked last, matching its place as the last CREATE and the last
        // DROP.
        val _columnsCacheActiveOrders = mutableMapOf<String, TableInfo.Column>()
        _columnsCacheActiveOrders.put("order_code", TableInfo.Column("order_code", "TEXT", true, 1, null, 1))
        _columnsCacheActiveOrders.put("json_data", TableInfo.Column("json_data", "TEXT", true, 0, null, 1))
        val _foreignKeysCacheActiveOrders = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesCacheActiveOrders = mutableSetOf<TableInfo.Index>()
        val _infoCacheActiveOrders = TableInfo("cache_active_orders", _columnsCacheActiveOrders, _foreignKeysCacheActiveOrders, _indicesCacheActiveOrders)
        val _existingCacheActiveOrders = TableInfo.read(connection, "cache_active_orders")
        if (_infoCacheActiveOrders != _existingCacheActiveOrders) {
            return RoomOpenDelegate.ValidationResult(false, "cache_active_orders(ru.melvilor.dmbonus.cacheactiveorders.api.data.db.entity.CacheActiveOrderEntity).\n Expected:\n" + _infoCacheActiveOrders + "\n Found:\n" + _existingCacheActiveOrders)
        }
        // Reached only after all fifteen comparisons find equal descriptions. The message is null
        // because there is nothing to report.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
