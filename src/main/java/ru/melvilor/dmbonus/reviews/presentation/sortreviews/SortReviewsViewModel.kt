/*
 * Shows a picker of review sort orders as radio items and reports the chosen one back to the
 * caller. start must run first: it reads the current sort from the arguments and builds one
 * checked or unchecked item per ReviewSortSelections value. A click turns the item's tag back into
 * the enum, sends it as a result under the same key it was passed in with, and closes the screen.
 */
package ru.melvilor.dmbonus.reviews.presentation.sortreviews

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class SortReviewsViewModel(
    exchanger: Exchanger,
    nav: Navigator,
    resManager: ResourceManager,
) : BaseViewModel() {

    // region Явные зависимости
    val router = nav
    val exchanger = exchanger
    private val resManager = resManager
    // endregion

    private val mutableItems = MutableStateFlow<List<RadioItem.State>>(emptyList())
    val items: StateFlow<List<RadioItem.State>> = mutableItems.asStateFlow()
    private var selectedSort: ReviewSortSelections = ReviewSortSelections.CREATED_DESC

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)
        // The caller must put a ReviewSortSelections under this key; the hard cast fails on a
        // missing or differently typed value.
        selectedSort = arguments.get("PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED") as ReviewSortSelections
        // Each enum constant yields one item, so adding a constant adds a radio row; for
        // CREATED_DESC the layoutId becomes select_sort_variant_reviews_created_desc and only the
        // constant equal to selectedSort is checked.
        mutableItems.value = ReviewSortSelections.values().map {
            RadioItem.State(
                layoutId = "select_sort_variant_reviews_${it.name.lowercase()}",
                style = RadioItem.Style.Simple,
                text = resManager.getString(it.value),
                isChecked = selectedSort == it,
                dimension = Dimens.size_0,
                tag = it.name,
                clickListener = ::onClickRadio,
            )
        }
    }

    private fun onClickRadio(item: RadioItem.State) {
        // The tag holds the enum name set in start, so valueOf restores the exact constant;
        // changing how tag is built would break this lookup.
        selectedSort = ReviewSortSelections.valueOf(item.tag)
        exchanger.sendResult(
            "PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED",
            bundleOf("PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED" to selectedSort)
        )
        // Closing comes after sendResult so the result is handed over before the screen goes away.
        router.close()
    }
}
