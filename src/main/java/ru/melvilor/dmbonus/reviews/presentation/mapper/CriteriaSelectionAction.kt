/*
 * Handles a selection event for one criteria group by making the given id that group's only
 * selected value and then notifying the parent listener.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel

internal class CriteriaSelectionAction(
    private val callbacks: WriteReviewViewModel.CriteriaHolder,
    private val criteria: CriteriaModel
) : (Boolean, String, String) -> Unit {
    override fun invoke(isChecked: Boolean, id: String, title: String) {
        with(callbacks.viewModel.criteriaViewModel) {
            val c = selectedCriteria.criteria[criteria]
            val tag = mutableSetOf(id)

            // Set equality makes re-picking the current sole id a no-op; isChecked and title are
            // not used.
            if (c != tag) {
                selectedCriteria.criteria[criteria] = mutableSetOf(id)
                parentListener?.onSuccess()
            }
        }
    }
}
