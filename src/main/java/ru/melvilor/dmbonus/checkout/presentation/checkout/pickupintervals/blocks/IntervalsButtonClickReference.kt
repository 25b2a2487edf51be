package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.OperationResult
import ru.melvilor.dmbonus.zoo.R

/**
 * Click handler for the interval button. Its receiver must be a PickupIntervalsBlock, or the cast
 * in invoke throws ClassCastException.
 */
class IntervalsButtonClickReference(
    arity: Int,
    rcvr: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, rcvr, owner, name, signature, flags), Function1<ButtonItem.State, Unit> {

    override fun invoke(p0: ButtonItem.State) {
        val block = receiver as PickupIntervalsBlock

        // The selection is checked against the redesign list or the legacy list, depending on the
        // flag.
        val intervals = if (block.chooseIntervalRedesignFlag.value) block.redesignIntervals else block.intervals
        // A request is sent only when the selected id is in the current list and internalId is
        // set. Otherwise an error message is shown and nothing is sent.
        if (block.containsInterval(block.selectedIntervalId, intervals) && block.internalId != null) {
            block.launch {
                val result = try {
                    val useCase = block.setPickupIntervalUseCase
                    val internalId = block.internalId
                    // Both values are read again inside the coroutine. If either is null by then,
                    // no request is made and the result is still success.
                    if (internalId != null) {
                        val intervalId = block.selectedIntervalId
                        if (intervalId != null) {
                            useCase.checkoutRepository.setPickupInterval(
                                internalId,
                                intervalId,
                                useCase.chooseIntervalRedesignFlag.value,
                            )
                        }
                    }
                    Result.success(Unit)
                } catch (throwable: Throwable) {
                    // Failures are reported through the handler. The screen stays open, since
                    // navigation happens only on success.
                    block.generalExceptionHandlerDelegate.handleException(throwable, CallerFinder.findCaller(), true, true)
                    Result.failure(throwable)
                }
                result.onSuccess {
                    // On success the basket refresh flag is set before popping the screen.
                    block.exchanger.setValueForKey(true, "REFRESH_BASKET")
                    block.nav.pop()
                }
                result.onFailure {
                    OperationResult.Failure
                }
            }
        } else {
            block.nav.showMessage(block.resManager.getString2(R.string.choose_courier_interval_error), false)
        }
    }

}
