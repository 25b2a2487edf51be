/*
 * Collects price text from the flow into the sheet's price view, suspending until the flow ends or
 * is cancelled.
 */
package ru.melvilor.dmbonus.basket.presentation.deepdiscount

import android.text.SpannableString
import kotlinx.coroutines.flow.Flow

class DeepDiscountPriceCollectLambda(
    private val flow: Flow<SpannableString?>,
    private val sheet: DeepDiscountOfferBottomSheet,
) {
    suspend operator fun invoke() {
        flow.collect(DeepDiscountPriceCollector(sheet))
    }
}
