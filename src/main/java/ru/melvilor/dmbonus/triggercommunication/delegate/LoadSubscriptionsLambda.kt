package ru.melvilor.dmbonus.triggercommunication.delegate

import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.utils.CallerFinder

class LoadSubscriptionsLambda(private val presenter: TriggerCommunicationPresenter) {
    suspend operator fun invoke() {
        // Every Throwable is caught here. It is reported to the exception handler first, then
        // routed to onSubscriptionsError and never rethrown.
        val result: Result<UserSubscriptionsModel> = try {
            Result.success(presenter.subscriptionsInteractor.getSuspendSubscriptions())
        } catch (e: Throwable) {
            presenter.generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            Result.failure(e)
        }
        result
            .onSuccess { presenter.syncPushSubscription(it) }
            .onFailure { presenter.showErrorAndReset() }
    }
}
