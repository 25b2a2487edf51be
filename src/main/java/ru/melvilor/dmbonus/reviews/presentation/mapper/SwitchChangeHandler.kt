/*
 * Maps the anonymity switch's selected state onto the view model state's isAnonymous flag and
 * refreshes the state.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

internal class SwitchChangeHandler(
    private val receiver: WriteReviewViewModel.CriteriaHolder
) : (SwitchItem.State) -> Unit {
    override fun invoke(isChecked: SwitchItem.State) {
        receiver.viewModel.apply {
            // Every invocation refreshes, even when the flag is unchanged.
            state = state.copy(
                isAnonymous = isChecked.isSelected
            )
            refreshState()
        }
    }
}
