package ru.melvilor.dmbonus.triggercommunication.delegate

import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

class LoadSubscriptionsLambda(private val presenter: TriggerCommunicationPresenter) {
    suspend operator fun invoke() {
        // Every Throwable except CancellationException is caught here. It is reported to the exception handler first, then
        // routed to onSubscriptionsError and never rethrown.
        val result: Result<UserSubscriptionsModel> = try {
            Result.success(presenter.subscriptionsInteractor.getSuspendSubscriptions())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            presenter.generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            Result.failure(e)
        }
        result
            .onSuccess { presenter.syncPushSubscription(it) }
            .onFailure { presenter.showErrorAndReset() }
    }
}
