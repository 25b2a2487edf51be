/*
 * Applies a chosen alternative delivery mode through the use case and then resets the delegate's
 * pending selection. A thrown error goes to the checkout exception handler and is kept in a Result
 * instead of propagating. Success and failure both end in showAlternativeDeliverySnackbar, so the
 * pending state is cleared either way.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.model.checkout.AlternativeDeliveryMode
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

class AlternativeDeliveryModeSetter(
    val delegate: AlternativeDeliveryDelegate,
    val mode: AlternativeDeliveryMode,
) {
    suspend operator fun invoke() {
        val owner = this.delegate
        // Catching Throwable also catches coroutine cancellation, which is then reported like any
        // other error.
        val result: Result<Unit> = try {
            owner.setDeliveryAlternativeModeSelectedUseCase.selectAlternativeDeliveryMode(mode)
            Result.Companion.success(Unit)
        } catch (e: Throwable) {
            owner.generalExceptionHandlerDelegate.reportError(
                e,
                CallerFinder.findCaller(),
                true,
                true
            )
            Result.Companion.failure(e)
        }
        if (result.isSuccess) {
            AlternativeDeliveryDelegate.showAlternativeDeliverySnackbar(owner)
        }
        result.exceptionOrNull()?.let {
            AppLogger.LogLevel.VERBOSE
            AlternativeDeliveryDelegate.showAlternativeDeliverySnackbar(owner)
        }
    }
}
