/*
 * Forwards each input change to GiftCardViewModel.onFieldChanged with the extracted value, the
 * changed flag and true, and ignores the formatted text.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import kotlin.Unit

class CardInputHandler(val viewModel: GiftCardViewModel) : Function3<Boolean,String,String,Unit> {

    override fun invoke(changed: Boolean, extractedValue: String, formattedText: String) {
        viewModel.onFieldChanged(extractedValue, changed, true)
    }
}
