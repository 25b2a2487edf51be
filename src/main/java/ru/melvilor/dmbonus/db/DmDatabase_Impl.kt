/*
 * Concrete Room database that builds each DAO lazily over this instance and hands it out through
 * the DmDatabase getters. A private TABLES array feeds both the invalidation tracker and
 * clearAllTables. The type-converter map lists one DAO interface per table, in the same order. The
 * open delegate receives this instance so it can call initInvalidationTracker with the opened
 * connection. No auto-migrations are defined, and every DAO maps to an empty converter list.
 */
package ru.melvilor.dmbonus.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

import kotlin.reflect.KClass

import ru.melvilor.dmbonus.bonus.api.data.dao.LoyaltyCardDao
import ru.melvilor.dmbonus.bonus.api.data.dao.LoyaltyCardDaoImpl
import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.CacheActiveOrdersDao
import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.CacheActiveOrdersDaoImpl
import ru.melvilor.dmbonus.db.dao.CompleteOrdersDao
import ru.melvilor.dmbonus.db.dao.CompleteOrdersDaoContract
import ru.melvilor.dmbonus.db.dao.NotSentTriggerNotificationEventDaoImpl
import ru.melvilor.dmbonus.db.dao.OrderDeliveryFailedInstorePlusDaoImpl
import ru.melvilor.dmbonus.db.dao.ProductInCartByTriggerDao2
import ru.melvilor.dmbonus.db.dao.PromoDao
import ru.melvilor.dmbonus.db.dao.ServicesJournalCheckboxDaoImpl
import ru.melvilor.dmbonus.db.dao.ServicesSendFormDaoImpl
import ru.melvilor.dmbonus.db.dao.UserAddressDaoImpl
import ru.melvilor.dmbonus.db.dao.UserShopDao2
import ru.melvilor.dmbonus.db.dao.ViewedStoriesDaoImpl
import ru.melvilor.dmbonus.db.dao.NotSentTriggerNotificationEventDao
import ru.melvilor.dmbonus.db.dao.OrderDeliveryFailedInstorePlusDao
import ru.melvilor.dmbonus.db.dao.ProductInCartByTriggerDao
import ru.melvilor.dmbonus.db.dao.PromoDaoContract
import ru.melvilor.dmbonus.db.dao.ServicesJournalCheckboxDaoContract
import ru.melvilor.dmbonus.db.dao.ServicesSendFormDao
import ru.melvilor.dmbonus.db.dao.ShownTriggerCommunicationDao
import ru.melvilor.dmbonus.db.dao.ShownTriggerCommunicationDaoImpl
import ru.melvilor.dmbonus.db.dao.UserAddressDao
import ru.melvilor.dmbonus.db.dao.UserShopDao
import ru.melvilor.dmbonus.db.dao.ViewedStoriesDaoContract
import ru.melvilor.dmbonus.notifications.api.data.db.dao.NotificationDao
import ru.melvilor.dmbonus.notifications.api.data.db.dao.NotificationDaoImpl
import ru.melvilor.dmbonus.promocodesapi.data.dao.PromocodeDao
import ru.melvilor.dmbonus.promocodesapi.data.dao.PromocodeDaoImpl

class DmDatabase_Impl : DmDatabase() {

    private val _promoDao by lazy { PromoDao() }
    /**
     * Each delegate uses Kotlin's default synchronized lazy. The DAO is built on the first getter
     * call, only once even with concurrent callers, and later calls get the same instance.
     */
    private val _notificationsDao by lazy { NotificationDaoImpl(this) }
    /**
     * This is the instance getPromoDao returns, typed as CompleteOrdersDaoContract.
     */
    private val _ordersDao by lazy { CompleteOrdersDao(this) }

    private val _deliveryDao by lazy { UserAddressDaoImpl(this) }
    private val _storeDao by lazy { UserShopDao2(this) }
    private val _userDao by lazy { ServicesJournalCheckboxDaoImpl(this) }
    private val _loyaltyCardsDao by lazy { ServicesSendFormDaoImpl(this) }

    private val _storiesDao by lazy { OrderDeliveryFailedInstorePlusDaoImpl(this) }
    private val _viewedStoriesDao by lazy { ViewedStoriesDaoImpl(this) }

    private val _addressDao by lazy { NotSentTriggerNotificationEventDaoImpl(this) }
    private val _cartDao by lazy { ShownTriggerCommunicationDaoImpl(this) }
    private val _servicesDao by lazy { ProductInCartByTriggerDao2(this) }

    private val _promocodesDao by lazy { PromocodeDaoImpl(this) }
    /**
     * This cached instance is separate from the LoyaltyCardDaoImpl that DaoSupplier creates anew
     * on each kind-0 call.
     */
    private val _bonusDao by lazy { LoyaltyCardDaoImpl(this) }
    private val _activeOrdersDao by lazy { CacheActiveOrdersDaoImpl(this) }

    /**
     * getBonusDao, getNotificationsDao and getStoriesDao declare the interface type. The other
     * overrides infer the concrete class as a covariant return, so code holding a DmDatabase_Impl
     * gets, for example, NotSentTriggerNotificationEventDaoImpl from getAddressDao.
     */
    override fun getBonusDao(): LoyaltyCardDao = _bonusDao
    override fun getAddressDao() = _addressDao
    override fun getNotificationsDao(): NotificationDao = _notificationsDao
    override fun getStoriesDao(): OrderDeliveryFailedInstorePlusDao = _storiesDao
    override fun getServicesDao() = _servicesDao
    override fun getPromocodesDao() = _promocodesDao
    /**
     * Serves the complete-orders DAO, which satisfies the CompleteOrdersDaoContract type that
     * DmDatabase declares.
     */
    override fun getPromoDao() = _ordersDao
    override fun getUserDao() = _userDao
    override fun getLoyaltyDao() = _loyaltyCardsDao
    override fun getCartDao() = _cartDao
    override fun getDeliveryDao() = _deliveryDao
    override fun getShopDao() = _storeDao
    override fun getViewedStoriesDao() = _viewedStoriesDao
    override fun getCacheActiveOrdersDao() = _activeOrdersDao

    /**
     * Fifteen table names, in the same order as the fifteen DAO entries in getRequiredTypeConverterClasses(); keep both lists
     * aligned when adding a table.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), *TABLES)

    /**
     * The delegate gets this instance, which is how it reaches initInvalidationTracker. Without
     * that call, the tracker built in createInvalidationTracker is not started on the connection.
     */
    override fun createOpenDelegate(): RoomOpenDelegateMarker = DmDatabaseSchemaCallback(this)

    /** Lets the open delegate start the invalidation tracker on the opened connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * Clears only the tables named in TABLES, so a table missing from that array keeps its rows.
     */
    override fun clearAllTables() = performClear(false, *TABLES)
    /**
     * linkedMapOf preserves insertion order, matching the table list in TABLES; every DAO maps to an
     * empty list.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = linkedMapOf(
        PromoDaoContract::class to listOf<kotlin.reflect.KClass<*>>(),
        NotificationDao::class to listOf<kotlin.reflect.KClass<*>>(),
        CompleteOrdersDaoContract::class to listOf<kotlin.reflect.KClass<*>>(),
        UserAddressDao::class to listOf<kotlin.reflect.KClass<*>>(),
        UserShopDao::class to listOf<kotlin.reflect.KClass<*>>(),
        ServicesJournalCheckboxDaoContract::class to listOf<kotlin.reflect.KClass<*>>(),
        ServicesSendFormDao::class to listOf<kotlin.reflect.KClass<*>>(),
        OrderDeliveryFailedInstorePlusDao::class to listOf<kotlin.reflect.KClass<*>>(),
        ViewedStoriesDaoContract::class to listOf<kotlin.reflect.KClass<*>>(),
        NotSentTriggerNotificationEventDao::class to listOf<kotlin.reflect.KClass<*>>(),
        ShownTriggerCommunicationDao::class to listOf<kotlin.reflect.KClass<*>>(),
        ProductInCartByTriggerDao::class to listOf<kotlin.reflect.KClass<*>>(),
        PromocodeDao::class to listOf<kotlin.reflect.KClass<*>>(),
        LoyaltyCardDao::class to listOf<kotlin.reflect.KClass<*>>(),
        CacheActiveOrdersDao::class to listOf<kotlin.reflect.KClass<*>>(),
    )
    /**
     * Returns an empty set, and createAutoMigrations returns an empty list, so this class defines
     * no automatic migration; each call creates new mutable collections.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    /**
     * Private to this class; the invalidation tracker and clearAllTables both spread TABLES as
     * varargs.
     */
    private companion object {
        // Fifteen names where position matters: the first, promo, lines up with PromoDaoContract
        // and the last, cache_active_orders, with CacheActiveOrdersDao in the converter map. A new
        // table must be added here for both tracking and clearing.
        val TABLES = arrayOf(
            "promo",
            "notifications",
            "complete_orders",
            "user_address",
            "user_shop",
            "services_journal_checkbox",
            "services_send_form",
            "order_delivery_failed_instore_plus",
            "viewed_stories",
            "not_sent_trigger_notification_event",
            "shown_trigger_communication",
            "products_in_cart_by_trigger",
            "promocodes",
            "loyalty_card",
            "cache_active_orders",
        )
    }
}
