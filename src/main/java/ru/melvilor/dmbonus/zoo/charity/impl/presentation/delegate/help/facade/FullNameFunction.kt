/*
 * Input callback validating only the formatted value as a full name; the mask flag and extracted
 * value are ignored.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

class FullNameFunction(private val validator: FullNameValidator) : (Boolean, String, String) -> Unit {

    override fun invoke(isMaskFilled: Boolean, extractedValue: String, formattedValue: String) {
        with(validator) { validateFullName(formattedValue) }
    }
}
