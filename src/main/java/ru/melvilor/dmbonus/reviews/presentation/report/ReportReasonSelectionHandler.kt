/*
 * Handles a radio item click by storing its ReportReason on the shared view model, then refreshing
 * the items.
 */
package ru.melvilor.dmbonus.reviews.presentation.report

import ru.melvilor.dmbonus.reviews_api.model.ReportReason
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class ReportReasonSelectionHandler(private val viewModel: ReportViewModel) : (RadioItem.State) -> Unit {

    override fun invoke(state: RadioItem.State) {
        with(viewModel) {
            (state.data as? ReportReason)?.let {
                reason = it
            }
            // Runs even when the item's data isn't a ReportReason.
            updateItems()
        }
    }

}
