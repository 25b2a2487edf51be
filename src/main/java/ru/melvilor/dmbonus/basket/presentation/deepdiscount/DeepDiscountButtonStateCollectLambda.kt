/*
 * Collects button states from the flow into a collector bound to the sheet, suspending until the
 * flow ends or is cancelled.
 */
package ru.melvilor.dmbonus.basket.presentation.deepdiscount

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class DeepDiscountButtonStateCollectLambda(
    private val flow: Flow<ButtonItem.State?>,
    private val sheet: DeepDiscountOfferBottomSheet,
) {
    suspend operator fun invoke() {
        flow.collect(DeepDiscountButtonStateCollector(sheet))
    }
}
