/*
 * Implements the subscriptions repository over the users API in two styles: deprecated Rx methods
 * that return Single or Completable, and suspend methods that call the API directly. Every
 * operation gets a token from TokenRepository first. It then sends a CabinetDeviceInfoRequest
 * tagged with an OperationType value, built here in sendSubscriptionRequest or in
 * SubscriptionRequestFunction. The push-token update runs on its own: one subscription at a time,
 * retried with delays, with its outcome dropped.
 */
package ru.melvilor.dmbonus.data.subscriptions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.SubscriptionsRepository
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.CabinetDeviceInfoModel
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.SubscriptionFormModel
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable
import ru.melvilor.dmbonus.network.users.UsersApi
import ru.melvilor.dmbonus.network.users.model.requests.CabinetDeviceInfoRequest
import ru.melvilor.dmbonus.network.users.model.subscription.SubscriptionFormResponse

class SubscriptionsRepositoryImpl(
    private val tokenRepository: TokenRepository,
    internal val usersApi: UsersApi,
    internal val subscriptionsRepositoryMapper: SubscriptionMapper,
    internal val buildConfigProvider: BuildConfigProvider
) : SubscriptionsRepository {

    @Deprecated("use getSuspendSubscriptions()")
    override fun getSubscriptions(): Single<UserSubscriptionsModel> {
        return usersApi.getSubscriptions().map(SubscriptionsMapper(subscriptionsRepositoryMapper))
    }

    override suspend fun getSuspendSubscriptions(): UserSubscriptionsModel {
        return usersApi.getSuspendSubscriptions().let { subscriptionsRepositoryMapper.toUserSubscriptionsModel(it) }
    }

    override suspend fun register(deviceInfo: CabinetDeviceInfoModel) {
        // Registration sends no subscription and no form, so the defaults leave both request
        // fields null.
        sendSubscriptionRequest(OperationType.REGISTRATION, deviceInfo)
    }

    /**
     * Holds the latest push-token chain. Each call disposes the previous one first, so only the
     * newest upload stays active.
     */
    private var updateDisposable: Disposable? = null
    override fun updatePushToken(token: String, useHms: Boolean) {
        updateDisposable?.dispose()
        // retryWhen resubscribes to the chain from getTokenSingle onward, so each attempt fetches
        // the token again. There are two retries, five seconds apart, and a third failure ends the
        // chain.
        updateDisposable = tokenRepository
            .getTokenSingle()
            .flatMapCompletable(PushTokenFunction(this, token, useHms))
            .retryWhen(RetryWhenFunction)
            .applyIoToMainCompletable()
            .subscribe({}, {})
    }

    @Deprecated("use updateSuspendSubscription")
    override fun updateSubscription(
        deviceInfo: CabinetDeviceInfoModel,
        subscription: Subscription,
        subscriptionFormModel: SubscriptionFormModel?,
    ): Completable {
        // Unlike updatePushToken, this applies no retry and no schedulers, and the caller
        // subscribes and sees any error.
        return tokenRepository.getTokenSingle()
            .flatMapCompletable(SubscriptionRequestFunction(this, OperationType.UPDATE, deviceInfo, subscription, subscriptionFormModel))
    }

    override suspend fun updateSuspendSubscription(
        deviceInfo: CabinetDeviceInfoModel,
        subscription: Subscription,
        subscriptionFormModel: SubscriptionFormModel?
    ) {
        sendSubscriptionRequest(
            OperationType.UPDATE,
            deviceInfo,
            subscription,
            subscriptionFormModel
        )
    }

    private suspend fun sendSubscriptionRequest(
        operationType: OperationType,
        deviceInfo: CabinetDeviceInfoModel,
        subscription: Subscription? = null,
        subscriptionFormModel: SubscriptionFormModel? = null,
    ) {
        // The token comes first, so if fetching it throws, no subscription request is sent.
        val token = tokenRepository.fetchToken(false)
        val deviceInfoRequest = subscriptionsRepositoryMapper.toCabinetDeviceInfoResponse(deviceInfo)
        val subscriptionRequest = subscription?.let { subscriptionsRepositoryMapper.toSubscriptionResponse(it) }
        val subscriptionFormBody = subscriptionFormModel?.let {
            SubscriptionFormResponse(
                email = it.email,
                source = it.source.value,
                uuid = it.uuid
            )
        }
        usersApi.suspendSubscriptionsOperation(
            token,
            operationType.value,
            CabinetDeviceInfoRequest(
                device = deviceInfoRequest,
                subscription = subscriptionRequest,
                form = subscriptionFormBody,
                site = buildConfigProvider.cabinetClientCft
            )
        )
    }

    /**
     * value is the string passed as the operation argument of the subscriptions call.
     */
    enum class OperationType(val value: String) {
        REGISTRATION("registration"),
        UPDATE("update")
    }
}
