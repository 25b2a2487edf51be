/*
 * Confirms the courier interval picked in the button block. When date, interval and internal id
 * are all set, it saves the choice in a coroutine on the block's scope, then asks for a basket
 * refresh and closes the sheet. A failed save is reported and logged. Otherwise it shows an error
 * snackbar.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

/**
 * Saves the interval chosen in [CourierIntervalButtonBlock], or shows an error when the choice is incomplete.
 */
internal class ConfirmIntervalClick(
    private val receiver: CourierIntervalButtonBlock
) : () -> Unit {

    override fun invoke() {
        val date = receiver.selectedDate
        val interval = receiver.selectedInterval
        val internalId = receiver.internalId
        // All three values are needed, and any null one sends control to the snackbar branch
        // instead of saving.
        if (date != null && interval != null && internalId != null) {
            // If the block has no scope, nothing is launched and no snackbar appears either.
            receiver.scope?.launch {
                val result: Result<Unit> = try {
                    receiver.setCourierIntervalUseCase.selectCourierInterval(
                        internalId,
                        date,
                        interval,
                        receiver.instorePlusCheckout
                    )
                    Result.success(Unit)
                } catch (e: Throwable) {
                    receiver.errorReporter.reportError(e, CallerFinder.find(), true, true)
                    Result.failure(e)
                }
                result
                    .onSuccess {
                        // REFRESH_BASKET is written before nav.pop(), so it is already set when
                        // the sheet closes.
                        receiver.exchanger.setValueForKey(true, "REFRESH_BASKET")
                        receiver.nav.pop()
                    }
                    .onFailure { AppLogger.log(AppLogger.LogLevel.VERBOSE, it) }
            }
        } else {
            receiver.nav.showSnackbarText(receiver.resManager.getString2(R.string.choose_courier_interval_error), false)
        }
    }
}
