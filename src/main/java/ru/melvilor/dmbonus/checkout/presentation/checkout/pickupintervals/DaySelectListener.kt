/*
 * Records the chosen day on the redesign block, refilters its intervals, passes them to any change
 * listener, then refreshes its state.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals

class DaySelectListener(
    private val viewModel: PickupIntervalsScreenBlock
) : Function1<String, Unit> {
    override fun invoke(day: String) {
        with(viewModel.redesignBlock) {
            selectedDay = day
            filterDayIntervals()
            intervalChangeListener?.invoke(dayIntervals)
            refreshState()
        }
    }
}
