/*
 * Exposes subscription reads and updates, plus push-token registration, on top of the injected
 * repositories. Reads pass straight through to SubscriptionsRepository. Each update first gets
 * device info from CabinetDeviceInfoSource and passes it to the repository along with the changed
 * subscription. syncPushToken runs RegisterDeviceLambda and then SavePushTokenLambda, but only if
 * the first yields a non-null token; both run on the IO dispatcher, both get this interactor, and
 * runCatching swallows any exception from either.
 */
package ru.melvilor.dmbonus.domain.subscriptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.deviceinfo.CabinetDeviceInfoSource
import ru.melvilor.dmbonus.domain.push.PushRepository
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.SubscriptionsRepository
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.SubscriptionFormModel
import ru.melvilor.dmbonus.preferences.AppPreferences

class SubscriptionsInteractor(
    val subscriptionsRepository: SubscriptionsRepository,
    val deviceInfoRepository: CabinetDeviceInfoSource,
    val preferences: AppPreferences,
    val pushTokenRepository: PushRepository,
) {
    suspend fun getSuspendSubscriptions() = subscriptionsRepository.getSuspendSubscriptions()

    fun getSubscriptions() = subscriptionsRepository.getSubscriptions()

    /**
     * Use editSuspendSubscription
     */
    @Deprecated("use editSuspendSubscription")
    fun updateSubscription(changedSubscription: Subscription, model: SubscriptionFormModel? = null) =
        deviceInfoRepository.observeDeviceInfo()
            .flatMapCompletable { deviceInfoModel ->
                subscriptionsRepository.updateSubscription(deviceInfoModel, changedSubscription, model)
            }
            .andThen(subscriptionsRepository.getSubscriptions())

    suspend fun editSuspendSubscription(changedSubscription: Subscription) {
        // Device info is fetched first because the repository update takes it as an argument; if
        // fetching fails, the exception propagates and no update is sent.
        val deviceInfoModel = deviceInfoRepository.fetchDeviceInfo()
        subscriptionsRepository.updateSuspendSubscription(deviceInfoModel, changedSubscription)
    }

    // Синхронизация пуш-токена
    suspend fun syncPushToken() {
        // Failures are caught and ignored
        runCatching {
            val token = withContext(Dispatchers.IO) { RegisterDeviceLambda(this@SubscriptionsInteractor).invoke() }
            // A null token skips the save step entirely, and the whole sync then does nothing
            // further.
            token?.let { withContext(Dispatchers.IO) { SavePushTokenLambda(it, this@SubscriptionsInteractor).invoke() } }
            token
        }
    }
}
