package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals

// Selects a pickup interval by id on the screen's button.
class IntervalSelectHandler(
    private val target: PickupIntervalsScreenBlock,
) : (String) -> Unit {
    override fun invoke(value: String) {
        val pickupIntervalsScreenBlock = target
        // The id is set before refreshState so the rebuilt button state includes the
        // selection.
        pickupIntervalsScreenBlock.buttonBlock.selectedIntervalId = value
        pickupIntervalsScreenBlock.buttonBlock.refreshState()
    }
}
