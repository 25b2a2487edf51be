package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals

import ru.melvilor.dmbonus.uidemo.compose.UiDemoFragment

// Type 0 selects a pickup interval by id; any other type opens a UI demo component by key.
class IntervalNavHandler(
    private val target: Any,
    private val type: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (type) {
            0 -> {
                // The target must be a PickupIntervalsScreenBlock when type is 0, or the cast
                // throws.
                val pickupIntervalsScreenBlock = target as PickupIntervalsScreenBlock
                // The id is set before refreshState so the rebuilt button state includes the
                // selection.
                pickupIntervalsScreenBlock.buttonBlock.selectedIntervalId = value
                pickupIntervalsScreenBlock.buttonBlock.refreshState()
            }
            else -> {
                (target as UiDemoFragment).navUiDemo.openComponent(value)
            }
        }
    }
}
