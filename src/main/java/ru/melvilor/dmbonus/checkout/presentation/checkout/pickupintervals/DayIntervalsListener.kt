package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals

class DayIntervalsListener(
    private val viewModel: PickupIntervalsScreenBlock
) : Function1<List<PickupInterval?>, Unit> {
    /**
     * The button block's state is rebuilt right after its intervals change, so the button reflects
     * the new day.
     */
    override fun invoke(dayIntervals: List<PickupInterval?>) {
        with(viewModel.buttonBlock) {
            posIntervals = dayIntervals
            refreshState()
        }
    }
}
