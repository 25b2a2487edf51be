/*
 * Validates a custom donation amount: it must be digits only and from 10 to MAX_AMOUNT inclusive,
 * and an empty entry is accepted. When a view model is attached, it cancels the previous update
 * job and launches a new one with the trimmed value and a localized error or null. Returns true
 * when no error was found.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

import android.text.TextUtils
import java.math.BigDecimal
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.HelpModel

class AnotherAmountValidator(
    val resManager: ResourceProvider
) : BaseHelpFacade() {

    companion object {
        val MAX_AMOUNT = BigDecimal(250000)
    }

    fun validateAnotherAmount(anotherAmount: String): Boolean {
        val valueTrim = anotherAmount.trim()
        val isEmpty = valueTrim.isEmpty()
        val isDigital = !isEmpty && TextUtils.isDigitsOnly(valueTrim)
        // The when below checks in order, so "9" yields ANOTHER_MIN_SUM and "250001" yields
        // ANOTHER_MAX_SUM.
        val isMinValue = isDigital && BigDecimal(valueTrim) >= BigDecimal(10)
        val isMaxValue = isDigital && BigDecimal(valueTrim) <= MAX_AMOUNT

        val helpError = when {
            // An empty amount is not reported as an error
            isEmpty -> null
            !isDigital -> HelpModel.HelpError.ANOTHER_IS_NOT_DIGITAL
            !isMinValue -> HelpModel.HelpError.ANOTHER_MIN_SUM
            !isMaxValue -> HelpModel.HelpError.ANOTHER_MAX_SUM
            else -> null
        }

        // Without a delegate, only the return value reports the result.
        helpDelegate?.let { delegate ->
            val anotherAmountError = helpError?.let { resManager.getString(it.valueResId) }
            delegate.anotherAmountJob?.cancel(null)
            delegate.anotherAmountJob = delegate.delegateScope.launch {
                delegate.updateAnotherAmount(valueTrim, anotherAmountError)
            }
        }

        return helpError == null
    }
}
