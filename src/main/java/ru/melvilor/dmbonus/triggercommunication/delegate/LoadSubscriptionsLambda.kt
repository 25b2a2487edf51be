package ru.melvilor.dmbonus.triggercommunication.delegate

import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.utils.CallerFinder

class LoadSubscriptionsLambda(private val presenter: TriggerCommunicationPresenter) {
    suspend operator fun invoke() {
        val exceptionHandler = presenter.exceptionHandler
        // Every Throwable is caught here. It is reported to the exception handler first, then
        // routed to onSubscriptionsError and never rethrown.
        val result: Result<UserSubscriptionsModel> = try {
            Result.success(presenter.subscriptionsInteractor.repository.getSuspendSubscriptions())
        } catch (e: Throwable) {
            exceptionHandler.handle(e, CallerFinder.find(), false, true)
            Result.failure(e)
        }
        result
            .onSuccess { presenter.handleSubscriptions(it) }
            .onFailure { presenter.onSubscriptionsError() }
    }
}
