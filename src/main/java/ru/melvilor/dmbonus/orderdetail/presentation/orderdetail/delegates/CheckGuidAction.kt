/*
 * Cancels in-store plus for guid through the repository held by cancelInstorePlusUseCase, with the
 * loader in progress during the call. Any thrown error is reported and ends in a general error.
 * Otherwise the boolean result chooses between reloading the parent screen and the same general
 * error.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.ext.requireNotNullParam
import ru.melvilor.dmbonus.utils.CallerFinder

class CheckGuidAction(
    private val guid: String,
    private val loaderState: RequestStateHolder,
    private val presenter: OrderActionsDelegate
) {

    suspend fun perform() {
        val isSuccessfullyPurchased = try {
            loaderState.setProgress()
            val useCase = presenter.cancelInstorePlusUseCase
            requireNotNullParam(guid, "guid is null")
            useCase.instorePlusRepository.cancelInstorePlus(guid)
        } catch (exception: Throwable) {
            presenter.generalExceptionHandlerDelegate.reportError(
                exception,
                CallerFinder.findCaller(),
                true,
                true,
            )
            loaderState.setIdle()
            OrderActionsDelegate.showGeneralError(presenter)
            return
        }
        // The loader is set idle before branching, so a false result also leaves no progress
        // shown.
        loaderState.setIdle()
        when {
            isSuccessfullyPurchased -> {
                presenter.parentScreen?.reload()
            }
            else -> {
                OrderActionsDelegate.showGeneralError(presenter)
            }
        }
    }

}
