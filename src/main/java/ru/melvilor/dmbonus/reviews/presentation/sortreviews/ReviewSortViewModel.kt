/*
 * Builds the radio-item list for choosing a review sort order. start reads the current sort from
 * the arguments bundle, then maps every ReviewSortSelections value to one RadioItem.State and
 * publishes the list through selectionsFlow. Only the value matching the chosen sort is marked
 * selected. The flow stays empty until start runs.
 */
package ru.melvilor.dmbonus.reviews.presentation.sortreviews

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ReviewSortViewModel(
    savedStateHandle: SavedStateHandle,
    val exchanger: DataMediator,
    val nav: AppNavigator,
    private val resManager: ResourceProvider
) : DelegatingViewModel(savedStateHandle) {

    private val selectionsState = MutableStateFlow<List<RadioItem.State>>(emptyList())
    val selectionsFlow = selectionsState.asStateFlow()

    /**
     * Holds only until start overwrites it from the arguments.
     */
    private var selectedSort = ReviewSortSelections.CREATED_DESC

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)

        // There is no fallback to the default here: a missing key or a value of another type makes
        // the cast throw.
        selectedSort = arguments["PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED"] as ReviewSortSelections

        // For example, CREATED_DESC gets the id "select_sort_variant_reviews_created_desc" and
        // carries "CREATED_DESC" as data. Every item gets its own SortSelectionHandler built
        // around this view model.
        selectionsState.value = ReviewSortSelections.values()
            .mapIndexed { _, selection ->
                RadioItem.State(
                    id = "select_sort_variant_reviews_" + selection.name.lowercase(),
                    title = TextValueState(
                        value = resManager.getString(selection.value)
                    ),
                    kind = RadioItem.Kind.Complex(),
                    isSelected = selectedSort == selection,
                    data = selection.name,
                    onClick = SortSelectionHandler(this)
                )
            }
    }
}
