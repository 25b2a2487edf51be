/*
 * Stores the tapped sort option under a fixed key in the view model's exchanger and closes the
 * sheet.
 */
package ru.melvilor.dmbonus.reviews.presentation.sortreviews

import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

/**
 * Обработчик нажатия на вариант сортировки
 */
internal class SortSelectionHandler(
    private val viewModel: ReviewSortViewModel
) : (RadioItem.State) -> Unit {

    /**
     * Data must be a String naming a ReviewSortSelections constant; other data is ignored, and an
     * unknown name makes valueOf throw IllegalArgumentException.
     */
    override fun invoke(selection: RadioItem.State) {
        (selection.data as? String)?.let { value ->
            viewModel.exchanger.setValueForKey(
                ReviewSortSelections.valueOf(value),
                "PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED",
            )
            viewModel.nav.pop()
        }
    }
}
