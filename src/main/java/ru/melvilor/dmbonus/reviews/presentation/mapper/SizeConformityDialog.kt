/*
 * Select-item callback that opens the review-form picker for size fit, with a localized title, the
 * criteria view model's current selection and a fixed list of five fit answers.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel
import ru.melvilor.dmbonus.reviews_api.model.ReviewSizes
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.zoo.R

class SizeConformityDialog(private val holder: WriteReviewViewModel.CriteriaHolder) : (SelectItem.State) -> Unit {
    override fun invoke(p1: SelectItem.State) {
        // The incoming select state is ignored; everything comes from the criteria view model
        // reached through the holder.
        holder.viewModel.criteriaViewModel.let { viewModel ->
            viewModel.navigator.openReviewForm(
                title = viewModel.resourceManager.getString(R.string.new_reviews_write_size_conformity),
                selectedItem = viewModel.selectedSizes,
                items = listOf(
                    ReviewSizes.UNDERSIZED,
                    ReviewSizes.SLIGHTLY_UNDERSIZED,
                    ReviewSizes.EXACT,
                    ReviewSizes.OVERSIZED,
                    ReviewSizes.SLIGHTLY_OVERSIZED,
                )
            )
        }
    }
}
