/*
 * Forwards a field's value and focus to onFieldChanged, always with false as the third argument.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

class GiftCardValueCallback(private val viewModel: GiftCardViewModel): Function3<Boolean, String, String, Unit> {
    override fun invoke(isFocused: Boolean, value: String, p3: String) {
        viewModel.onFieldChanged(value, isFocused, false)
    }
}
