/*
 * Input callback validating only the formatted value as email; the mask flag and extracted value
 * are ignored.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

class EmailFunction(private val validator: EmailValidator) : (Boolean, String, String) -> Unit {

    override fun invoke(isMaskFilled: Boolean, extractedValue: String, formattedValue: String) {
        with(validator) { validateEmail(formattedValue) }
    }
}
