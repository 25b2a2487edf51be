/*
 * RxJava Function that takes device info and updates one subscription with its form through the
 * subscriptions repository, returning that call's result typed as Any.
 */
package ru.melvilor.dmbonus.domain.subscriptions

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.CabinetDeviceInfoModel
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.SubscriptionFormModel

class UpdateSubscriptionMapper(
        private val interactor: SubscriptionsInteractor,
        private val subscription: Subscription,
        private val subscriptionForm: SubscriptionFormModel
) : Function<CabinetDeviceInfoModel, Any> {

    /**
     * The subscription and form are fixed at construction, so each mapper serves one subscription,
     * and only the device info changes per call.
     */
    override fun apply(deviceInfo: CabinetDeviceInfoModel): Any =
            interactor.subscriptionsRepository.updateSubscription(
                    deviceInfo = deviceInfo,
                    subscription = subscription,
                    form = subscriptionForm
            )
}
