/*
 * Select-item callback that opens a picker, via the navigator's openQuestionPhotos call, listing
 * the sizes of the criteria view model's size options under a localized title.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.zoo.R

class SizeSelectDialog(private val holder: WriteReviewViewModel.CriteriaHolder) : (SelectItem.State) -> Unit {
    override fun invoke(p1: SelectItem.State) {
        // Preselects the chosen option's size, else the last option's size, else null when there
        // are no options; e.g. no selection with options S, M, L preselects L.
        holder.viewModel.criteriaViewModel.let { viewModel ->
            viewModel.navigator.openQuestionPhotos(
                title = viewModel.resourceManager.getString(R.string.new_reviews_write_select_size),
                selectedOption = viewModel.selectedSizeOption?.size ?: viewModel.sizeOptions.lastOrNull()?.size,
                options = ArrayList(viewModel.sizeOptions.map { it.size })
            )
        }
    }
}
