/*
 * Writes each non-null price text to the sheet's price view; a null value or a missing view leaves
 * the shown text as it was.
 */
package ru.melvilor.dmbonus.basket.presentation.deepdiscount

import android.text.SpannableString
import kotlinx.coroutines.flow.FlowCollector

class DeepDiscountPriceCollector(
    private val sheet: DeepDiscountOfferBottomSheet,
) : FlowCollector<SpannableString?> {
    override suspend fun emit(value: SpannableString?) {
        if (value != null) {
            sheet.priceTextView?.text = value
        }
    }
}
