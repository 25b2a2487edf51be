package ru.melvilor.dmbonus.db

import androidx.room.r0
import androidx.room.util.o

class DmDatabaseSchemaCallback(val database: DmDatabase_Impl) : r0(
    40,
    "09bccf914135c27da343ae01de434cf4",
    "e4b71a144fce2aa882865517d2f92f84",
) {

    override fun a(connection: androidx.sqlite.b) {
        // Every statement uses IF NOT EXISTS. Running a() on a file that already holds these
        // tables leaves them and their rows untouched, and a table with an older shape is not
        // altered here. Only the check in g() would report it.
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `promo` (`id` INTEGER NOT NULL, `date_create` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `active` INTEGER NOT NULL, `date_start` INTEGER NOT NULL, `date_end` INTEGER, `placementDateStart` INTEGER NOT NULL, `placementDateEnd` INTEGER, `header` TEXT, `descr` TEXT, `label_percents` INTEGER NOT NULL, `label_name` TEXT, `button_detail_text` TEXT NOT NULL, `content` TEXT NOT NULL, `button_exist` INTEGER NOT NULL, `button_text` TEXT, `button_link` TEXT, `last_edit` INTEGER NOT NULL, `label_caption` TEXT, `unlimited` INTEGER NOT NULL, `picture_url` TEXT, `regions_list` TEXT, `is_ads_creative` INTEGER, `creative_id` INTEGER, `label_type_id` INTEGER NOT NULL, `label_type_caption` TEXT, `ads_creative_id` INTEGER, `operator_id` INTEGER, `ads_external_id` TEXT, `ads_is_active` INTEGER, `ads_token` TEXT, `has_ads_label` INTEGER, `organization_name` TEXT, `organization_inn` TEXT, `is_social_ads` INTEGER, PRIMARY KEY(`id`))")
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `notifications` (`unique_key` TEXT NOT NULL, `push_message_hash_code` INTEGER, `time` INTEGER NOT NULL, `kind` TEXT NOT NULL, `filter` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `is_viewed` INTEGER NOT NULL, `copy_text` TEXT, PRIMARY KEY(`unique_key`))")
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `complete_orders` (`code` TEXT NOT NULL, `time` INTEGER NOT NULL, `rating` TEXT NOT NULL, `phone` TEXT, `auth_phone` TEXT, PRIMARY KEY(`code`))")
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `user_address` (`id` TEXT NOT NULL, `apartment` TEXT, `building` TEXT, `city` TEXT, `city_id` TEXT NOT NULL, `default_item` INTEGER, `floor` TEXT, `house` TEXT NOT NULL, `name` TEXT, `porch` TEXT, `region` TEXT, `region_id` TEXT, `street` TEXT NOT NULL, `notes` TEXT, `latitude` REAL, `longitude` REAL, `iso` TEXT, `privateProperty` INTEGER, `createdAt` INTEGER, PRIMARY KEY(`id`))")
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `user_shop` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `default_item` INTEGER, `createdAt` INTEGER, PRIMARY KEY(`id`))")
        // The key is the pair, so one article_id can appear many times, once per check_box_id, and
        // only a repeated pair conflicts.
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `services_journal_checkbox` (`article_id` INTEGER NOT NULL, `check_box_id` TEXT NOT NULL, `is_checked` INTEGER NOT NULL, PRIMARY KEY(`article_id`, `check_box_id`))")
        // Keyed on the pair (product_id, form_key). For example, product 5 can hold one row for
        // each form key but never two rows for the same key.
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `services_send_form` (`product_id` INTEGER NOT NULL, `form_key` TEXT NOT NULL, `sending_time` INTEGER NOT NULL, PRIMARY KEY(`product_id`, `form_key`))")
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `order_delivery_failed_instore_plus` (`order_id` TEXT NOT NULL, `time_in_millis` INTEGER NOT NULL, PRIMARY KEY(`order_id`))")
        // The table holds only its key, so each story id appears at most once and inserting it
        // again hits the primary key.
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `viewed_stories` (`story_id` INTEGER NOT NULL, PRIMARY KEY(`story_id`))")
        // AUTOINCREMENT makes SQLite hand out ids that keep growing and are never reused after
        // rows are deleted. The last id handed out is tracked in sqlite_sequence.
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `not_sent_trigger_notification_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` TEXT NOT NULL, `iso_datetime` TEXT NOT NULL, `notification_event_type` TEXT NOT NULL, `additional_data` TEXT NOT NULL)")
        // Same AUTOINCREMENT rule as the table above: ids only grow, so a deleted id is never
        // given to a new row.
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `shown_trigger_communication` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `promotion_id` TEXT NOT NULL, `datetime` INTEGER NOT NULL)")
        // Keyed on product_id alone, so a product keeps at most one trigger record here. A second
        // insert for the same product conflicts with the first.
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `products_in_cart_by_trigger` (`product_id` TEXT NOT NULL, `trigger_promo_name` TEXT NOT NULL, `trigger_promo_id` TEXT NOT NULL, `trigger_promo_type` TEXT NOT NULL, `datetime` INTEGER NOT NULL, PRIMARY KEY(`product_id`))")
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `promocodes` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `promocode` TEXT NOT NULL, `type` TEXT NOT NULL, `url_catalog` TEXT NOT NULL, `is_limited` INTEGER NOT NULL, `code` TEXT NOT NULL, `redeem_count_left` INTEGER, `category_ids` TEXT NOT NULL, `is_personal` INTEGER NOT NULL, `is_viewed` INTEGER NOT NULL, `discount_value` REAL, `is_absolute` INTEGER, `is_show_qr` INTEGER, `redeem_value` INTEGER NOT NULL, `is_excusable` INTEGER NOT NULL, `excusable_text` TEXT, `name` TEXT, `full_title` TEXT, `short_title` TEXT, `value` TEXT, `standard` INTEGER, `background` TEXT, `text` TEXT, `border` TEXT, PRIMARY KEY(`id`))")
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty_card` (`id` TEXT NOT NULL, `pan` TEXT NOT NULL, `code` TEXT, `type` TEXT, PRIMARY KEY(`id`))")
        // One row per order_code, so caching the same order again conflicts with its existing row
        // instead of adding a copy.
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS `cache_active_orders` (`order_code` TEXT NOT NULL, `json_data` TEXT NOT NULL, PRIMARY KEY(`order_code`))")
        // room_master_table is created alongside the other tables but has no DROP in b(), so it
        // survives b() and is then rewritten by the INSERT below.
        androidx.sqlite.a.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here must stay equal to the first string passed to the constructor. The
        // row sits under one fixed id, so INSERT OR REPLACE overwrites the earlier hash instead of
        // adding a second row.
        androidx.sqlite.a.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09bccf914135c27da343ae01de434cf4')")
    }

    /**
     * b() drops exactly the fifteen tables a() creates, so a table added to a() needs its DROP
     * here too. IF EXISTS keeps a missing table from failing the call. With no foreign keys in the
     * schema, the drop order does not matter.
     */
    override fun b(connection: androidx.sqlite.b) {
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `promo`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `notifications`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `complete_orders`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `user_address`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `user_shop`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `services_journal_checkbox`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `services_send_form`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `order_delivery_failed_instore_plus`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `viewed_stories`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `not_sent_trigger_notification_event`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `shown_trigger_communication`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `products_in_cart_by_trigger`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `promocodes`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `loyalty_card`")
        androidx.sqlite.a.a(connection, "DROP TABLE IF EXISTS `cache_active_orders`")
    }

    override fun c(connection: androidx.sqlite.b) {
    }

    override fun d(connection: androidx.sqlite.b) {
        database.s(connection)
    }

    override fun e(connection: androidx.sqlite.b) {
    }

    override fun f(connection: androidx.sqlite.b) {
        androidx.room.util.b.a(connection)
    }

    /**
     * The tables are checked one at a time, and the method returns at the first mismatch. So the
     * failure text only ever names one table, even when several differ, and tables after it are
     * not compared at all.
     */
    override fun g(connection: androidx.sqlite.b): r0.a {
        // The expected columns must mirror the CREATE TABLE for promo in a(). Each `true` flag
        // sits on a NOT NULL column and each `false` on a nullable one, and each type string
        // matches the declared type. A column added to a() but not here, or the reverse, makes the
        // comparison below fail.
        val _columnsPromo = mutableMapOf<String, o.a>()
        _columnsPromo.put("id", o.a(1, 1, "id", true, "INTEGER", null))
        _columnsPromo.put("date_create", o.a(0, 1, "date_create", true, "INTEGER", null))
        _columnsPromo.put("sort", o.a(0, 1, "sort", true, "INTEGER", null))
        _columnsPromo.put("active", o.a(0, 1, "active", true, "INTEGER", null))
        _columnsPromo.put("date_start", o.a(0, 1, "date_start", true, "INTEGER", null))
        _columnsPromo.put("date_end", o.a(0, 1, "date_end", false, "INTEGER", null))
        _columnsPromo.put("placementDateStart", o.a(0, 1, "placementDateStart", true, "INTEGER", null))
        _columnsPromo.put("placementDateEnd", o.a(0, 1, "placementDateEnd", false, "INTEGER", null))
        _columnsPromo.put("header", o.a(0, 1, "header", false, "TEXT", null))
        _columnsPromo.put("descr", o.a(0, 1, "descr", false, "TEXT", null))
        _columnsPromo.put("label_percents", o.a(0, 1, "label_percents", true, "INTEGER", null))
        _columnsPromo.put("label_name", o.a(0, 1, "label_name", false, "TEXT", null))
        _columnsPromo.put("button_detail_text", o.a(0, 1, "button_detail_text", true, "TEXT", null))
        _columnsPromo.put("content", o.a(0, 1, "content", true, "TEXT", null))
        _columnsPromo.put("button_exist", o.a(0, 1, "button_exist", true, "INTEGER", null))
        _columnsPromo.put("button_text", o.a(0, 1, "button_text", false, "TEXT", null))
        _columnsPromo.put("button_link", o.a(0, 1, "button_link", false, "TEXT", null))
        _columnsPromo.put("last_edit", o.a(0, 1, "last_edit", true, "INTEGER", null))
        _columnsPromo.put("label_caption", o.a(0, 1, "label_caption", false, "TEXT", null))
        _columnsPromo.put("unlimited", o.a(0, 1, "unlimited", true, "INTEGER", null))
        _columnsPromo.put("picture_url", o.a(0, 1, "picture_url", false, "TEXT", null))
        _columnsPromo.put("regions_list", o.a(0, 1, "regions_list", false, "TEXT", null))
        _columnsPromo.put("is_ads_creative", o.a(0, 1, "is_ads_creative", false, "INTEGER", null))
        _columnsPromo.put("creative_id", o.a(0, 1, "creative_id", false, "INTEGER", null))
        _columnsPromo.put("label_type_id", o.a(0, 1, "label_type_id", true, "INTEGER", null))
        _columnsPromo.put("label_type_caption", o.a(0, 1, "label_type_caption", false, "TEXT", null))
        _columnsPromo.put("ads_creative_id", o.a(0, 1, "ads_creative_id", false, "INTEGER", null))
        _columnsPromo.put("operator_id", o.a(0, 1, "operator_id", false, "INTEGER", null))
        _columnsPromo.put("ads_external_id", o.a(0, 1, "ads_external_id", false, "TEXT", null))
        _columnsPromo.put("ads_is_active", o.a(0, 1, "ads_is_active", false, "INTEGER", null))
        _columnsPromo.put("ads_token", o.a(0, 1, "ads_token", false, "TEXT", null))
        _columnsPromo.put("has_ads_label", o.a(0, 1, "has_ads_label", false, "INTEGER", null))
        _columnsPromo.put("organization_name", o.a(0, 1, "organization_name", false, "TEXT", null))
        _columnsPromo.put("organization_inn", o.a(0, 1, "organization_inn", false, "TEXT", null))
        _columnsPromo.put("is_social_ads", o.a(0, 1, "is_social_ads", false, "INTEGER", null))
        // These sets stay empty for every table because no statement in a() declares a FOREIGN KEY
        // or creates an index. Adding either to the schema needs a matching entry in the set for
        // that table, or its check fails.
        val _foreignKeysPromo = mutableSetOf<o.c>()
        val _indicesPromo = mutableSetOf<o.d>()
        val _infoPromo = o("promo", _columnsPromo, _foreignKeysPromo, _indicesPromo)
        val _existingPromo = o.b.a(connection, "promo")
        // On mismatch the message carries the table name, the entity class, the expected
        // description and the one found. The difference can be read straight from the text without
        // opening the file.
        if (_infoPromo != _existingPromo) {
            return r0.a(false, "promo(ru.melvilor.dmbonus.db.entity.promo.PromoEntity).\n Expected:\n" + _infoPromo + "\n Found:\n" + _existingPromo)
        }
        val _columnsNotifications = mutableMapOf<String, o.a>()
        _columnsNotifications.put("unique_key", o.a(1, 1, "unique_key", true, "TEXT", null))
        _columnsNotifications.put("push_message_hash_code", o.a(0, 1, "push_message_hash_code", false, "INTEGER", null))
        _columnsNotifications.put("time", o.a(0, 1, "time", true, "INTEGER", null))
        _columnsNotifications.put("kind", o.a(0, 1, "kind", true, "TEXT", null))
        _columnsNotifications.put("filter", o.a(0, 1, "filter", true, "TEXT", null))
        _columnsNotifications.put("title", o.a(0, 1, "title", true, "TEXT", null))
        _columnsNotifications.put("body", o.a(0, 1, "body", true, "TEXT", null))
        _columnsNotifications.put("deeplink", o.a(0, 1, "deeplink", true, "TEXT", null))
        _columnsNotifications.put("is_viewed", o.a(0, 1, "is_viewed", true, "INTEGER", null))
        _columnsNotifications.put("copy_text", o.a(0, 1, "copy_text", false, "TEXT", null))
        val _foreignKeysNotifications = mutableSetOf<o.c>()
        val _indicesNotifications = mutableSetOf<o.d>()
        val _infoNotifications = o("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications)
        val _existingNotifications = o.b.a(connection, "notifications")
        if (_infoNotifications != _existingNotifications) {
            return r0.a(false, "notifications(ru.melvilor.dmbonus.notifications.api.data.db.entity.NotificationEntity).\n Expected:\n" + _infoNotifications + "\n Found:\n" + _existingNotifications)
        }
        val _columnsCompleteOrders = mutableMapOf<String, o.a>()
        _columnsCompleteOrders.put("code", o.a(1, 1, "code", true, "TEXT", null))
        _columnsCompleteOrders.put("time", o.a(0, 1, "time", true, "INTEGER", null))
        _columnsCompleteOrders.put("rating", o.a(0, 1, "rating", true, "TEXT", null))
        _columnsCompleteOrders.put("phone", o.a(0, 1, "phone", false, "TEXT", null))
        _columnsCompleteOrders.put("auth_phone", o.a(0, 1, "auth_phone", false, "TEXT", null))
        val _foreignKeysCompleteOrders = mutableSetOf<o.c>()
        val _indicesCompleteOrders = mutableSetOf<o.d>()
        val _infoCompleteOrders = o("complete_orders", _columnsCompleteOrders, _foreignKeysCompleteOrders, _indicesCompleteOrders)
        val _existingCompleteOrders = o.b.a(connection, "complete_orders")
        if (_infoCompleteOrders != _existingCompleteOrders) {
            return r0.a(false, "complete_orders(ru.melvilor.dmbonus.db.entity.order.CompleteOrderEntity).\n Expected:\n" + _infoCompleteOrders + "\n Found:\n" + _existingCompleteOrders)
        }
        val _columnsUserAddress = mutableMapOf<String, o.a>()
        // The key column for user_address is TEXT, not INTEGER, so it is not a rowid alias and ids
        // are whatever strings the caller supplies.
        _columnsUserAddress.put("id", o.a(1, 1, "id", true, "TEXT", null))
        _columnsUserAddress.put("apartment", o.a(0, 1, "apartment", false, "TEXT", null))
        _columnsUserAddress.put("building", o.a(0, 1, "building", false, "TEXT", null))
        _columnsUserAddress.put("city", o.a(0, 1, "city", false, "TEXT", null))
        _columnsUserAddress.put("city_id", o.a(0, 1, "city_id", true, "TEXT", null))
        _columnsUserAddress.put("default_item", o.a(0, 1, "default_item", false, "INTEGER", null))
        _columnsUserAddress.put("floor", o.a(0, 1, "floor", false, "TEXT", null))
        _columnsUserAddress.put("house", o.a(0, 1, "house", true, "TEXT", null))
        _columnsUserAddress.put("name", o.a(0, 1, "name", false, "TEXT", null))
        _columnsUserAddress.put("porch", o.a(0, 1, "porch", false, "TEXT", null))
        _columnsUserAddress.put("region", o.a(0, 1, "region", false, "TEXT", null))
        _columnsUserAddress.put("region_id", o.a(0, 1, "region_id", false, "TEXT", null))
        _columnsUserAddress.put("street", o.a(0, 1, "street", true, "TEXT", null))
        _columnsUserAddress.put("notes", o.a(0, 1, "notes", false, "TEXT", null))
        _columnsUserAddress.put("latitude", o.a(0, 1, "latitude", false, "REAL", null))
        _columnsUserAddress.put("longitude", o.a(0, 1, "longitude", false, "REAL", null))
        _columnsUserAddress.put("iso", o.a(0, 1, "iso", false, "TEXT", null))
        _columnsUserAddress.put("privateProperty", o.a(0, 1, "privateProperty", false, "INTEGER", null))
        _columnsUserAddress.put("createdAt", o.a(0, 1, "createdAt", false, "INTEGER", null))
        val _foreignKeysUserAddress = mutableSetOf<o.c>()
        val _indicesUserAddress = mutableSetOf<o.d>()
        val _infoUserAddress = o("user_address", _columnsUserAddress, _foreignKeysUserAddress, _indicesUserAddress)
        val _existingUserAddress = o.b.a(connection, "user_address")
        if (_infoUserAddress != _existingUserAddress) {
            return r0.a(false, "user_address(ru.melvilor.dmbonus.db.entity.user.UserAddressEntity).\n Expected:\n" + _infoUserAddress + "\n Found:\n" + _existingUserAddress)
        }
        val _columnsUserShop = mutableMapOf<String, o.a>()
        _columnsUserShop.put("id", o.a(1, 1, "id", true, "TEXT", null))
        _columnsUserShop.put("type", o.a(0, 1, "type", true, "TEXT", null))
        _columnsUserShop.put("default_item", o.a(0, 1, "default_item", false, "INTEGER", null))
        _columnsUserShop.put("createdAt", o.a(0, 1, "createdAt", false, "INTEGER", null))
        val _foreignKeysUserShop = mutableSetOf<o.c>()
        val _indicesUserShop = mutableSetOf<o.d>()
        val _infoUserShop = o("user_shop", _columnsUserShop, _foreignKeysUserShop, _indicesUserShop)
        val _existingUserShop = o.b.a(connection, "user_shop")
        if (_infoUserShop != _existingUserShop) {
            return r0.a(false, "user_shop(ru.melvilor.dmbonus.db.entity.user.UserShopEntity).\n Expected:\n" + _infoUserShop + "\n Found:\n" + _existingUserShop)
        }
        val _columnsServicesJournalCheckbox = mutableMapOf<String, o.a>()
        // The first argument follows each column's place in the composite PRIMARY KEY(article_id,
        // check_box_id): 1 for article_id, 2 for check_box_id, and 0 for columns outside the key.
        // Reordering the key in a() requires swapping these numbers too.
        _columnsServicesJournalCheckbox.put("article_id", o.a(1, 1, "article_id", true, "INTEGER", null))
        _columnsServicesJournalCheckbox.put("check_box_id", o.a(2, 1, "check_box_id", true, "TEXT", null))
        _columnsServicesJournalCheckbox.put("is_checked", o.a(0, 1, "is_checked", true, "INTEGER", null))
        val _foreignKeysServicesJournalCheckbox = mutableSetOf<o.c>()
        val _indicesServicesJournalCheckbox = mutableSetOf<o.d>()
        val _infoServicesJournalCheckbox = o("services_journal_checkbox", _columnsServicesJournalCheckbox, _foreignKeysServicesJournalCheckbox, _indicesServicesJournalCheckbox)
        val _existingServicesJournalCheckbox = o.b.a(connection, "services_journal_checkbox")
        if (_infoServicesJournalCheckbox != _existingServicesJournalCheckbox) {
            return r0.a(false, "services_journal_checkbox(ru.melvilor.dmbonus.db.entity.services.ServicesJournalCheckboxEntity).\n Expected:\n" + _infoServicesJournalCheckbox + "\n Found:\n" + _existingServicesJournalCheckbox)
        }
        val _columnsServicesSendForm = mutableMapOf<String, o.a>()
        // Same pattern as the journal checkbox table: 1 and 2 follow the order of PRIMARY
        // KEY(product_id, form_key).
        _columnsServicesSendForm.put("product_id", o.a(1, 1, "product_id", true, "INTEGER", null))
        _columnsServicesSendForm.put("form_key", o.a(2, 1, "form_key", true, "TEXT", null))
        _columnsServicesSendForm.put("sending_time", o.a(0, 1, "sending_time", true, "INTEGER", null))
        val _foreignKeysServicesSendForm = mutableSetOf<o.c>()
        val _indicesServicesSendForm = mutableSetOf<o.d>()
        val _infoServicesSendForm = o("services_send_form", _columnsServicesSendForm, _foreignKeysServicesSendForm, _indicesServicesSendForm)
        val _existingServicesSendForm = o.b.a(connection, "services_send_form")
        if (_infoServicesSendForm != _existingServicesSendForm) {
            return r0.a(false, "services_send_form(ru.melvilor.dmbonus.db.entity.services.ServicesSendFormEntity).\n Expected:\n" + _infoServicesSendForm + "\n Found:\n" + _existingServicesSendForm)
        }
        val _columnsOrderDeliveryFailedInstorePlus = mutableMapOf<String, o.a>()
        _columnsOrderDeliveryFailedInstorePlus.put("order_id", o.a(1, 1, "order_id", true, "TEXT", null))
        _columnsOrderDeliveryFailedInstorePlus.put("time_in_millis", o.a(0, 1, "time_in_millis", true, "INTEGER", null))
        val _foreignKeysOrderDeliveryFailedInstorePlus = mutableSetOf<o.c>()
        val _indicesOrderDeliveryFailedInstorePlus = mutableSetOf<o.d>()
        val _infoOrderDeliveryFailedInstorePlus = o("order_delivery_failed_instore_plus", _columnsOrderDeliveryFailedInstorePlus, _foreignKeysOrderDeliveryFailedInstorePlus, _indicesOrderDeliveryFailedInstorePlus)
        val _existingOrderDeliveryFailedInstorePlus = o.b.a(connection, "order_delivery_failed_instore_plus")
        if (_infoOrderDeliveryFailedInstorePlus != _existingOrderDeliveryFailedInstorePlus) {
            return r0.a(false, "order_delivery_failed_instore_plus(ru.melvilor.dmbonus.db.entity.order.OrderDeliveryFailedInstorePlusEntity).\n Expected:\n" + _infoOrderDeliveryFailedInstorePlus + "\n Found:\n" + _existingOrderDeliveryFailedInstorePlus)
        }
        val _columnsViewedStories = mutableMapOf<String, o.a>()
        _columnsViewedStories.put("story_id", o.a(1, 1, "story_id", true, "INTEGER", null))
        val _foreignKeysViewedStories = mutableSetOf<o.c>()
        val _indicesViewedStories = mutableSetOf<o.d>()
        val _infoViewedStories = o("viewed_stories", _columnsViewedStories, _foreignKeysViewedStories, _indicesViewedStories)
        val _existingViewedStories = o.b.a(connection, "viewed_stories")
        if (_infoViewedStories != _existingViewedStories) {
            return r0.a(false, "viewed_stories(ru.melvilor.dmbonus.db.entity.stories.ViewedStoriesEntity).\n Expected:\n" + _infoViewedStories + "\n Found:\n" + _existingViewedStories)
        }
        val _columnsNotSentTriggerNotificationEvent = mutableMapOf<String, o.a>()
        // The check lists id only as INTEGER, NOT NULL and first key column; AUTOINCREMENT from
        // a() does not appear in this description.
        _columnsNotSentTriggerNotificationEvent.put("id", o.a(1, 1, "id", true, "INTEGER", null))
        _columnsNotSentTriggerNotificationEvent.put("notification_id", o.a(0, 1, "notification_id", true, "TEXT", null))
        _columnsNotSentTriggerNotificationEvent.put("iso_datetime", o.a(0, 1, "iso_datetime", true, "TEXT", null))
        _columnsNotSentTriggerNotificationEvent.put("notification_event_type", o.a(0, 1, "notification_event_type", true, "TEXT", null))
        _columnsNotSentTriggerNotificationEvent.put("additional_data", o.a(0, 1, "additional_data", true, "TEXT", null))
        val _foreignKeysNotSentTriggerNotificationEvent = mutableSetOf<o.c>()
        val _indicesNotSentTriggerNotificationEvent = mutableSetOf<o.d>()
        val _infoNotSentTriggerNotificationEvent = o("not_sent_trigger_notification_event", _columnsNotSentTriggerNotificationEvent, _foreignKeysNotSentTriggerNotificationEvent, _indicesNotSentTriggerNotificationEvent)
        val _existingNotSentTriggerNotificationEvent = o.b.a(connection, "not_sent_trigger_notification_event")
        if (_infoNotSentTriggerNotificationEvent != _existingNotSentTriggerNotificationEvent) {
            return r0.a(false, "not_sent_trigger_notification_event(ru.melvilor.dmbonus.db.entity.triggercommunication.NotSentTriggerNotificationEventEntity).\n Expected:\n" + _infoNotSentTriggerNotificationEvent + "\n Found:\n" + _existingNotSentTriggerNotificationEvent)
        }
        val _columnsShownTriggerCommunication = mutableMapOf<String, o.a>()
        _columnsShownTriggerCommunication.put("id", o.a(1, 1, "id", true, "INTEGER", null))
        _columnsShownTriggerCommunication.put("promotion_id", o.a(0, 1, "promotion_id", true, "TEXT", null))
        _columnsShownTriggerCommunication.put("datetime", o.a(0, 1, "datetime", true, "INTEGER", null))
        val _foreignKeysShownTriggerCommunication = mutableSetOf<o.c>()
        val _indicesShownTriggerCommunication = mutableSetOf<o.d>()
        val _infoShownTriggerCommunication = o("shown_trigger_communication", _columnsShownTriggerCommunication, _foreignKeysShownTriggerCommunication, _indicesShownTriggerCommunication)
        val _existingShownTriggerCommunication = o.b.a(connection, "shown_trigger_communication")
        if (_infoShownTriggerCommunication != _existingShownTriggerCommunication) {
            return r0.a(false, "shown_trigger_communication(ru.melvilor.dmbonus.db.entity.triggercommunication.ShownTriggerCommunicationEntity).\n Expected:\n" + _infoShownTriggerCommunication + "\n Found:\n" + _existingShownTriggerCommunication)
        }
        val _columnsProductsInCartByTrigger = mutableMapOf<String, o.a>()
        _columnsProductsInCartByTrigger.put("product_id", o.a(1, 1, "product_id", true, "TEXT", null))
        _columnsProductsInCartByTrigger.put("trigger_promo_name", o.a(0, 1, "trigger_promo_name", true, "TEXT", null))
        _columnsProductsInCartByTrigger.put("trigger_promo_id", o.a(0, 1, "trigger_promo_id", true, "TEXT", null))
        _columnsProductsInCartByTrigger.put("trigger_promo_type", o.a(0, 1, "trigger_promo_type", true, "TEXT", null))
        _columnsProductsInCartByTrigger.put("datetime", o.a(0, 1, "datetime", true, "INTEGER", null))
        val _foreignKeysProductsInCartByTrigger = mutableSetOf<o.c>()
        val _indicesProductsInCartByTrigger = mutableSetOf<o.d>()
        val _infoProductsInCartByTrigger = o("products_in_cart_by_trigger", _columnsProductsInCartByTrigger, _foreignKeysProductsInCartByTrigger, _indicesProductsInCartByTrigger)
        val _existingProductsInCartByTrigger = o.b.a(connection, "products_in_cart_by_trigger")
        if (_infoProductsInCartByTrigger != _existingProductsInCartByTrigger) {
            return r0.a(false, "products_in_cart_by_trigger(ru.melvilor.dmbonus.db.entity.triggercommunication.ProductInCartByTriggerEntity).\n Expected:\n" + _infoProductsInCartByTrigger + "\n Found:\n" + _existingProductsInCartByTrigger)
        }
        val _columnsPromocodes = mutableMapOf<String, o.a>()
        // Promocodes are keyed by a TEXT id, and nearly every column is NOT NULL. Each `true` here
        // must match a NOT NULL in the CREATE TABLE for promocodes, or the check fails.
        _columnsPromocodes.put("id", o.a(1, 1, "id", true, "TEXT", null))
        _columnsPromocodes.put("title", o.a(0, 1, "title", true, "TEXT", null))
        _columnsPromocodes.put("description", o.a(0, 1, "description", true, "TEXT", null))
        _columnsPromocodes.put("start_date", o.a(0, 1, "start_date", true, "TEXT", null))
        _columnsPromocodes.put("end_date", o.a(0, 1, "end_date", true, "TEXT", null))
        _columnsPromocodes.put("promocode", o.a(0, 1, "promocode", true, "TEXT", null))
        _columnsPromocodes.put("type", o.a(0, 1, "type", true, "TEXT", null))
        _columnsPromocodes.put("url_catalog", o.a(0, 1, "url_catalog", true, "TEXT", null))
        _columnsPromocodes.put("is_limited", o.a(0, 1, "is_limited", true, "INTEGER", null))
        _columnsPromocodes.put("code", o.a(0, 1, "code", true, "TEXT", null))
        _columnsPromocodes.put("redeem_count_left", o.a(0, 1, "redeem_count_left", false, "INTEGER", null))
        _columnsPromocodes.put("category_ids", o.a(0, 1, "category_ids", true, "TEXT", null))
        _columnsPromocodes.put("is_personal", o.a(0, 1, "is_personal", true, "INTEGER", null))
        _columnsPromocodes.put("is_viewed", o.a(0, 1, "is_viewed", true, "INTEGER", null))
        _columnsPromocodes.put("discount_value", o.a(0, 1, "discount_value", false, "REAL", null))
        _columnsPromocodes.put("is_absolute", o.a(0, 1, "is_absolute", false, "INTEGER", null))
        _columnsPromocodes.put("is_show_qr", o.a(0, 1, "is_show_qr", false, "INTEGER", null))
        _columnsPromocodes.put("redeem_value", o.a(0, 1, "redeem_value", true, "INTEGER", null))
        _columnsPromocodes.put("is_excusable", o.a(0, 1, "is_excusable", true, "INTEGER", null))
        _columnsPromocodes.put("excusable_text", o.a(0, 1, "excusable_text", false, "TEXT", null))
        _columnsPromocodes.put("name", o.a(0, 1, "name", false, "TEXT", null))
        _columnsPromocodes.put("full_title", o.a(0, 1, "full_title", false, "TEXT", null))
        _columnsPromocodes.put("short_title", o.a(0, 1, "short_title", false, "TEXT", null))
        _columnsPromocodes.put("value", o.a(0, 1, "value", false, "TEXT", null))
        _columnsPromocodes.put("standard", o.a(0, 1, "standard", false, "INTEGER", null))
        _columnsPromocodes.put("background", o.a(0, 1, "background", false, "TEXT", null))
        _columnsPromocodes.put("text", o.a(0, 1, "text", false, "TEXT", null))
        _columnsPromocodes.put("border", o.a(0, 1, "border", false, "TEXT", null))
        val _foreignKeysPromocodes = mutableSetOf<o.c>()
        val _indicesPromocodes = mutableSetOf<o.d>()
        val _infoPromocodes = o("promocodes", _columnsPromocodes, _foreignKeysPromocodes, _indicesPromocodes)
        val _existingPromocodes = o.b.a(connection, "promocodes")
        if (_infoPromocodes != _existingPromocodes) {
            return r0.a(false, "promocodes(ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeEntity).\n Expected:\n" + _infoPromocodes + "\n Found:\n" + _existingPromocodes)
        }
        val _columnsLoyaltyCard = mutableMapOf<String, o.a>()
        _columnsLoyaltyCard.put("id", o.a(1, 1, "id", true, "TEXT", null))
        _columnsLoyaltyCard.put("pan", o.a(0, 1, "pan", true, "TEXT", null))
        _columnsLoyaltyCard.put("code", o.a(0, 1, "code", false, "TEXT", null))
        _columnsLoyaltyCard.put("type", o.a(0, 1, "type", false, "TEXT", null))
        val _foreignKeysLoyaltyCard = mutableSetOf<o.c>()
        val _indicesLoyaltyCard = mutableSetOf<o.d>()
        val _infoLoyaltyCard = o("loyalty_card", _columnsLoyaltyCard, _foreignKeysLoyaltyCard, _indicesLoyaltyCard)
        val _existingLoyaltyCard = o.b.a(connection, "loyalty_card")
        if (_infoLoyaltyCard != _existingLoyaltyCard) {
            return r0.a(false, "loyalty_card(ru.melvilor.dmbonus.bonus.api.data.entity.LoyaltyCardEntity).\n Expected:\n" + _infoLoyaltyCard + "\n Found:\n" + _existingLoyaltyCard)
        }
        val _columnsCacheActiveOrders = mutableMapOf<String, o.a>()
        _columnsCacheActiveOrders.put("order_code", o.a(1, 1, "order_code", true, "TEXT", null))
        _columnsCacheActiveOrders.put("json_data", o.a(0, 1, "json_data", true, "TEXT", null))
        val _foreignKeysCacheActiveOrders = mutableSetOf<o.c>()
        val _indicesCacheActiveOrders = mutableSetOf<o.d>()
        val _infoCacheActiveOrders = o("cache_active_orders", _columnsCacheActiveOrders, _foreignKeysCacheActiveOrders, _indicesCacheActiveOrders)
        val _existingCacheActiveOrders = o.b.a(connection, "cache_active_orders")
        if (_infoCacheActiveOrders != _existingCacheActiveOrders) {
            return r0.a(false, "cache_active_orders(ru.melvilor.dmbonus.cacheactiveorders.api.data.db.entity.CacheActiveOrderEntity).\n Expected:\n" + _infoCacheActiveOrders + "\n Found:\n" + _existingCacheActiveOrders)
        }
        // Reached only when all fifteen tables matched their expected descriptions.
        return r0.a(true, null)
    }
}
