/*
 * Callable object used as the click action of the pickup interval button. It checks that the
 * block's selected interval is in the list picked by the redesign flag and that the internal id is
 * known. If so, it saves the interval through the block's use case inside the block's coroutine
 * scope. On success it sets REFRESH_BASKET to true and pops the screen. On failure it reports and
 * logs the error and stays. If the check fails, it shows a snackbar instead.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

/**
 * Click handler for the interval button of [PickupIntervalsBlock].
 */
class IntervalsButtonClickReference(
    private val receiver: PickupIntervalsBlock,
) : (ButtonItem.State) -> Unit {

    override fun invoke(buttonState: ButtonItem.State) {
        val block = receiver

        // When redesignFlag is true the selection is checked against posIntervals, otherwise
        // against instoreIntervals.
        val intervals = if (block.redesignFlag) block.posIntervals else block.instoreIntervals
        if (block.containsInterval(block.selectedIntervalId, intervals) && block.internalId != null) {
            // With a null scope nothing is launched, and no snackbar is shown either.
            block.scope?.launch {
                val result = try {
                    val useCase = block.setPickupIntervalUseCase
                    val internalId = block.internalId
                    if (internalId != null) {
                        val intervalId = block.selectedIntervalId
                        if (intervalId != null) {
                            useCase.setPickupInterval(
                                internalId,
                                intervalId,
                            )
                        }
                    }
                    Result.success(Unit)
                } catch (throwable: Throwable) {
                    // The throwable is reported with the caller found by CallerFinder, then
                    // wrapped as a failure so the success branch below is skipped.
                    block.errorReporter.reportError(throwable, CallerFinder.find(), true, true)
                    Result.failure(throwable)
                }
                result.onSuccess {
                    // REFRESH_BASKET is set before the pop, so it is stored by the time the screen
                    // closes.
                    block.exchanger.setValueForKey(true, "REFRESH_BASKET")
                    block.nav.pop()
                }
                result.onFailure {
                    AppLogger.log(AppLogger.LogLevel.VERBOSE, it)
                }
            }
        } else {
            // Reached when the selected id is not in the chosen list, or when internalId is null.
            block.nav.showSnackbarText(block.resManager.getString2(R.string.choose_courier_interval_error), false)
        }
    }

}
