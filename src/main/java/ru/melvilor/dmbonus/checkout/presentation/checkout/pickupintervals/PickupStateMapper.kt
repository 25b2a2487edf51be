package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.promocoins.presentation.main.delegate.InvokeEventAction

// Type 0 rebuilds the pickup intervals UI state from the blocks (keeping the previous state
// until the title is known); any other type runs the stored action.
class PickupStateMapper(
    private val target: Any,
    private val type: Int
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when (type) {
            0 -> {
                val pickupIntervalsScreenBlock = target as PickupIntervalsScreenBlock
                // The input must be the previous PickupIntervalsUiState, or the cast throws.
                val prevState = value as PickupIntervalsScreenBlock.PickupIntervalsUiState
                val titleBlockState = pickupIntervalsScreenBlock.titleBlock.state.value
                // Without a title state, the previous state is returned unchanged, so no partial
                // state is published.
                if (titleBlockState != null) {
                    val isRedesign = pickupIntervalsScreenBlock.isRedesignEnabled
                    val items = if (isRedesign) {
                        pickupIntervalsScreenBlock.redesignBlock.state.value
                    } else {
                        pickupIntervalsScreenBlock.pickupIntervalsBlock.state.value
                    }
                    // The days row exists only in the redesign. Null makes the fragment hide it.
                    val pickupDaysItems = if (isRedesign) {
                        pickupIntervalsScreenBlock.daysRedesignBlock.state.value
                    } else {
                        null
                    }
                    // Arguments are positional, so their order must match the state's constructor
                    // parameters.
                    PickupIntervalsScreenBlock.PickupIntervalsUiState(
                        LoadState2.SUCCESS,
                        pickupDaysItems,
                        items ?: emptyList(),
                        titleBlockState.title,
                        titleBlockState.description,
                        pickupIntervalsScreenBlock.hintBlock.state.value,
                        pickupIntervalsScreenBlock.alternateDeliveryHintBlock.state.value,
                        pickupIntervalsScreenBlock.buttonBlock.state.value,
                        isRedesign
                    )
                } else {
                    prevState
                }
            }
            else -> {
                (target as InvokeEventAction).invoke()
                Unit
            }
        }
    }
}
