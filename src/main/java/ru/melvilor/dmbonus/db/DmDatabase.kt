/*
 * Room database base class with fourteen abstract DAO getters, which DmDatabase_Impl implements.
 * Getter names and returned DAO types differ in several cases, so choose a getter by its return
 * type.
 */
package ru.melvilor.dmbonus.db

import androidx.room.RoomDatabase

import ru.melvilor.dmbonus.bonus.api.data.dao.LoyaltyCardDao
import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.CacheActiveOrdersDao
import ru.melvilor.dmbonus.db.dao.CompleteOrdersDaoContract
import ru.melvilor.dmbonus.db.dao.NotSentTriggerNotificationEventDao
import ru.melvilor.dmbonus.db.dao.OrderDeliveryFailedInstorePlusDao
import ru.melvilor.dmbonus.db.dao.ProductInCartByTriggerDao
import ru.melvilor.dmbonus.db.dao.ServicesJournalCheckboxDaoContract
import ru.melvilor.dmbonus.db.dao.ServicesSendFormDao
import ru.melvilor.dmbonus.db.dao.ShownTriggerCommunicationDao
import ru.melvilor.dmbonus.db.dao.UserAddressDao
import ru.melvilor.dmbonus.db.dao.UserShopDao
import ru.melvilor.dmbonus.db.dao.ViewedStoriesDaoContract
import ru.melvilor.dmbonus.promocodesapi.data.dao.PromocodeDao
import ru.melvilor.dmbonus.notifications.api.data.db.dao.NotificationDao

abstract class DmDatabase : RoomDatabase() {

    abstract fun getBonusDao(): LoyaltyCardDao

    /**
     * Returns the not-sent trigger notification event DAO; user addresses come from
     * getDeliveryDao.
     */
    abstract fun getAddressDao(): NotSentTriggerNotificationEventDao

    // Уведомления
    abstract fun getNotificationsDao(): NotificationDao

    /**
     * Serves OrderDeliveryFailedInstorePlusDao; viewed stories come from getViewedStoriesDao.
     */
    abstract fun getStoriesDao(): OrderDeliveryFailedInstorePlusDao

    abstract fun getServicesDao(): ProductInCartByTriggerDao

    // Промокоды
    abstract fun getPromocodesDao(): PromocodeDao

    /**
     * Returns the complete-orders DAO contract, not a promo DAO.
     */
    abstract fun getPromoDao(): CompleteOrdersDaoContract

    abstract fun getUserDao(): ServicesJournalCheckboxDaoContract

    /**
     * Returns the services send-form DAO; loyalty cards come from getBonusDao.
     */
    abstract fun getLoyaltyDao(): ServicesSendFormDao

    abstract fun getCartDao(): ShownTriggerCommunicationDao

    // Адреса
    abstract fun getDeliveryDao(): UserAddressDao

    // Магазины
    abstract fun getShopDao(): UserShopDao

    abstract fun getViewedStoriesDao(): ViewedStoriesDaoContract

    // Кэш активных заказов
    abstract fun getCacheActiveOrdersDao(): CacheActiveOrdersDao
}
