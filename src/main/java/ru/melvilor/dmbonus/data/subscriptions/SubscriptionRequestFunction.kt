/*
 * Turns a token into a users-API subscriptions operation call for one operation type. It builds a
 * CabinetDeviceInfoRequest from the device info, the optional subscription and the optional form,
 * and takes the site from the repository's build config. The mapper, API and config are read from
 * SubscriptionsRepositoryImpl. It repeats the request building of that class's
 * sendSubscriptionRequest for the Rx path.
 */
package ru.melvilor.dmbonus.data.subscriptions

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.CabinetDeviceInfoModel
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.SubscriptionFormModel
import ru.melvilor.dmbonus.network.users.model.requests.CabinetDeviceInfoRequest
import ru.melvilor.dmbonus.network.users.model.subscription.SubscriptionFormResponse

internal class SubscriptionRequestFunction(
    private val repository: SubscriptionsRepositoryImpl,
    private val operationType: SubscriptionsRepositoryImpl.OperationType,
    private val deviceInfo: CabinetDeviceInfoModel,
    private val subscription: Subscription?,
    private val form: SubscriptionFormModel?
) : Function<String, CompletableSource> {
    override fun apply(token: String): CompletableSource {
        val subscriptionsRepositoryMapper = repository.subscriptionsRepositoryMapper
        val deviceInfoRequest = subscriptionsRepositoryMapper.toCabinetDeviceInfoResponse(deviceInfo)
        // A null subscription or form leaves that field of the request null instead of failing.
        val subscriptionRequest = subscription?.let { subscriptionsRepositoryMapper.toSubscriptionResponse(it) }
        val subscriptionFormBody = form?.run {
            // The form is copied field by field, and its source enum is sent as its string value.
            SubscriptionFormResponse(
                email = email,
                source = source.value,
                uuid = uuid
            )
        }
        return repository.usersApi.subscriptionsOperation(
            token,
            operationType.value,
            CabinetDeviceInfoRequest(
                device = deviceInfoRequest,
                subscription = subscriptionRequest,
                form = subscriptionFormBody,
                site = repository.buildConfigProvider.cabinetClientCft
            )
        )
    }
}
