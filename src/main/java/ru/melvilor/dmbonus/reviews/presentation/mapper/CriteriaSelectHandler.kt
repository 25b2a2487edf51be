/*
 * Click handler for a criteria row: it ignores the incoming select state and asks the navigator of
 * the owner's reviewCriteriaViewModel to select this criteria, passing along that view model's
 * selectedCriteria.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel
import ru.melvilor.dmbonus.uikit.select.SelectItem

class CriteriaSelectHandler(
    val owner: WriteReviewViewModel.CriteriaHolder,
    val criteria: CriteriaModel,
) : (SelectItem.State) -> Unit {

    override fun invoke(state: SelectItem.State) {
        with(owner.viewModel.reviewCriteriaViewModel) {
            navigator.selectCriteria(criteria, selectedCriteria)
        }
    }
}
