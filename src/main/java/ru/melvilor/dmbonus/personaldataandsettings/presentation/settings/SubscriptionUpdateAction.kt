/*
 * Subscribes the request that updates one subscription and returns its Disposable. A successful
 * model goes to SettingsCallback kind 0, which keeps it as both saved and pending; an error goes
 * to SettingsErrorHandler, which rolls pending back; SubscriptionUpdateFinallyAction runs through
 * doFinally after success, error or disposal.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.exceptionshandler.handleSingle
import ru.melvilor.dmbonus.ext.applyIoToMainSingle

class SubscriptionUpdateAction(
    val viewModel: PersonalDataSettingsViewModel,
    val subscription: Subscription
) : () -> Disposable {

    /**
     * Covers the erased cast of SettingsCallback to a typed success handler below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Disposable {
        val single = viewModel.subscriptionsInteractor.updateSubscription(subscription, null)
            .applyIoToMainSingle()
            .handleSingle(viewModel.exceptionHandler)
        return io.reactivex.rxjava3.internal.operators.single.g(single, SubscriptionUpdateConsumer(viewModel))
            .doFinally(SubscriptionUpdateFinallyAction(viewModel))
            .subscribeBy(
                onError = SettingsErrorHandler(viewModel),
                onSuccess = SettingsCallback(viewModel, 0) as (UserSubscriptionsModel) -> Unit
            )
    }
}
