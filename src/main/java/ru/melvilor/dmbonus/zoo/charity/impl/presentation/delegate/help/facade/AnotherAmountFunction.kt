/*
 * Input callback that validates only the formatted value through AnotherAmountValidator, ignoring
 * the mask flag and extracted value.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

class AnotherAmountFunction(private val validator: AnotherAmountValidator) : (Boolean, String, String) -> Unit {

    override fun invoke(isMaskFilled: Boolean, extractedValue: String, formattedValue: String) {
        with(validator) { validateAnotherAmount(formattedValue) }
    }
}
