/*
 * Asks the view model's thresholdDeliveryDelegate to update the threshold, and the basket loader
 * awaits this only for completion.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

class FreeThresholdRefreshLambda(private val model: BasketListViewModel) {

    suspend operator fun invoke() {
        model.thresholdDeliveryDelegate.updateThreshold()
    }
}
