/*
 * Declares device registration, subscription updates, push token updates and subscription reads;
 * each RxJava variant is deprecated in favor of a suspend one.
 */
package ru.melvilor.dmbonus.domain.usersapi.subscriptions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.CabinetDeviceInfoModel
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.SubscriptionFormModel
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel

interface SubscriptionsRepository {
    suspend fun register(deviceInfo: CabinetDeviceInfoModel)
    @Deprecated(message = "use updateSuspendSubscription")
    fun updateSubscription(deviceInfo: CabinetDeviceInfoModel, subscription: Subscription, form: SubscriptionFormModel? = null) : Completable

    /**
     * form defaults to null, as in the deprecated updateSubscription, so an update can be sent
     * without a form.
     */
    suspend fun updateSuspendSubscription(deviceInfo: CabinetDeviceInfoModel, subscription: Subscription, form: SubscriptionFormModel? = null)

    /**
     * Use when information about new push token received
     * @param [token] New won push token
     * @param [isHmsAvailable] true when GMS not available
     */
    fun updatePushToken(token: String, isHmsAvailable:Boolean)

    @Deprecated(message = "use getSuspendSubscriptions()")
    fun getSubscriptions(): Single<UserSubscriptionsModel>

    /**
     * Replacement for getSubscriptions named in its deprecation message.
     */
    suspend fun getSuspendSubscriptions(): UserSubscriptionsModel
}
