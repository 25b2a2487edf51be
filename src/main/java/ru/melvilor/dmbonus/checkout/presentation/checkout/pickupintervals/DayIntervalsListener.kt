/*
 * Stores a newly received list of day intervals on the screen's button block, then refreshes that
 * block so its state reflects them.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals

import ru.melvilor.dmbonus.model.basket.InstoreInterval

class DayIntervalsListener(
    private val viewModel: PickupIntervalsScreenBlock
) : Function1<List<InstoreInterval>, Unit> {
    override fun invoke(dayIntervals: List<InstoreInterval>) {
        with(viewModel.buttonBlock) {
            posIntervals = dayIntervals
            refreshState()
        }
    }
}
