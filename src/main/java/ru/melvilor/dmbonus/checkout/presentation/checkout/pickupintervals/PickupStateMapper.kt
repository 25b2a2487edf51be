/*
 * Builds a PickupIntervalsUiState by reading the current value of each block on the target screen
 * block, choosing the redesign or classic interval source by its redesign flag.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals

import ru.melvilor.dmbonus.basepresentation.LoadState2

// Rebuilds the pickup intervals UI state from the blocks (keeping the previous state until the
// title is known).
class PickupStateMapper(
    private val target: PickupIntervalsScreenBlock,
) : (PickupIntervalsScreenBlock.PickupIntervalsUiState) -> PickupIntervalsScreenBlock.PickupIntervalsUiState {
    override fun invoke(value: PickupIntervalsScreenBlock.PickupIntervalsUiState): PickupIntervalsScreenBlock.PickupIntervalsUiState {
        val pickupIntervalsScreenBlock = target
        val prevState = value
        val titleBlockState = pickupIntervalsScreenBlock.titleBlock.state.value
        // With no title state, the incoming state is returned unchanged and no other block is
        // read.
        return if (titleBlockState != null) {
            val isRedesign = pickupIntervalsScreenBlock.isRedesignEnabled
            val items = if (isRedesign) {
                pickupIntervalsScreenBlock.redesignBlock.state.value
            } else {
                pickupIntervalsScreenBlock.pickupIntervalsBlock.state.value
            }
            // Day items come only from the redesign days block; the classic path always yields
            // null, which hides the day strip in the fragment.
            val pickupDaysItems = if (isRedesign) {
                pickupIntervalsScreenBlock.daysRedesignBlock.state.value
            } else {
                null
            }
            // A null interval list becomes empty, and the load state is always SUCCESS once a
            // title exists.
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
}
