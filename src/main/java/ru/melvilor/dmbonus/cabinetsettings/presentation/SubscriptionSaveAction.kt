/*
 * Sends a single subscription change and feeds the result back into the view model. Errors pass
 * through the view model's exception handler delegate. Loading is shown on subscribe and dismissed
 * in doFinally.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.exceptionshandler.handleSingle
import ru.melvilor.dmbonus.ext.applyIoToMainSingle

class SubscriptionSaveAction (
        private val viewModel: CabinetSettingsViewModel,
        private val subscription: Subscription
) : () -> Any {

    override fun invoke(): Any =
            viewModel.subscriptionsInteractor
                    .updateSubscription(subscription, null)
                    .applyIoToMainSingle()
                    .handleSingle(viewModel.exceptionHandlerDelegate)
                    .doOnSubscribe(CabinetSettingsShowLoadingConsumer(viewModel))
                    .doFinally(CabinetSettingsDismissAction(viewModel))
                    .subscribeBy(ErrorHandler(viewModel) , SubscriptionsUpdateHandler(viewModel))
}
