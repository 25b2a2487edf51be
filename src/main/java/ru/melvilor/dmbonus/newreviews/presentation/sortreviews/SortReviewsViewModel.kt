/*
 * Shows every sort option of NewReviewSortSelections as a radio list and sends the user's choice
 * back to the previous screen. start reads the current selection from the arguments and builds the
 * list. A click on a radio item turns its data string back into the enum value. It then puts that
 * value into the exchanger under the same key the argument came in on, and pops the screen.
 */
package ru.melvilor.dmbonus.newreviews.presentation.sortreviews

import android.os.Bundle

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewSortSelections
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class SortReviewsViewModel(
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager
) : BaseViewModel() {

    private val _sortReviewsRecyclerState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val sortReviewsRecyclerState: Flow<List<RecyclerItem>> = _sortReviewsRecyclerState.asStateFlow()

    /**
     * Holds the default only until start replaces it with the value from the arguments.
     */
    private var selectedSortVariant: NewReviewSortSelections = NewReviewSortSelections.CREATED_DESC

    private fun onClickRadio(item: RadioItem.State) {
        (item.data as? String)?.let {
            selectSortVariant(it)
        }
    }

    private fun selectSortVariant(sortName: String) {
        // valueOf throws IllegalArgumentException for a string that is not a constant name; the
        // data string comes from it.name in updateRecyclerState, so the two match.
        exchanger.put("PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED", NewReviewSortSelections.valueOf(sortName))
        nav.pop()
    }

    private fun updateRecyclerState() {
        // Builds one item per enum constant, in declaration order, and marks only the constant
        // equal to selectedSortVariant as selected; for a constant named CREATED_DESC the id
        // becomes select_sort_variant_reviews_created_desc.
        _sortReviewsRecyclerState.value = NewReviewSortSelections.values().map {
            RadioItem.State(
                id = "select_sort_variant_reviews_${it.name.lowercase()}",
                style = RadioItem.Style.Simple,
                title = resManager.getString(it.value),
                isSelected = selectedSortVariant == it,
                padding = Colors.radioPadding,
                data = it.name,
                onClick = ::onClickRadio
            )
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // The cast is not safe: a missing key or a value of another type throws here, so the
        // caller must put the enum under this key before start.
        selectedSortVariant = (arguments["PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED"] as NewReviewSortSelections)

        updateRecyclerState()
    }
}
