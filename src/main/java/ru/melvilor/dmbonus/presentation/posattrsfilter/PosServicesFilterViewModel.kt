/*
 * Edits a point-of-sale attribute filter read from the Exchanger under "POS_ATTRS_FILTER" and
 * counts how many points from "POS_LIST" match it. Each checkbox click toggles one attribute on a
 * deep copy, recomputes the matching points, and rebuilds both the checkbox list and the button
 * state. The clear button and the filter button close the screen and put the edited copy back into
 * the Exchanger under the key from the arguments. The filter button does this only when at least
 * one point matches. The untouched initial filter is kept so that changes can be detected by
 * comparison.
 */
package ru.melvilor.dmbonus.presentation.posattrsfilter

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.model.store.PosAttr
import ru.melvilor.dmbonus.model.store.PosAttrType
import ru.melvilor.dmbonus.model.store.PosAttrsFilter
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItem
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import utils.formatNumber
import utils.letBoth

class PosServicesFilterViewModel(
    private val app: Application,
    private val exchanger: Exchanger,
    private val nav: Navigator
) : BaseViewModel() {

    private var initialPosAttrsFilter: PosAttrsFilter? = exchanger["POS_ATTRS_FILTER"]
    /**
     * Editing works on a copy so that initialPosAttrsFilter stays as it was for the compare call
     * in createButtonsState.
     */
    private var posAttrsFilter: PosAttrsFilter? = initialPosAttrsFilter?.deepCopy()
    private var initialPosList: List<Store.Pos>? = exchanger["POS_LIST"]
    private var filteredPosList: List<Store.Pos>? = null
    /**
     * Null until start runs. sendFilter relies on it to choose where to put the result.
     */
    private var exchangerKey: String? = null
    val recyclerState = RecyclerRegularLiveData(emptyList())
    val filterButtonsState = MutableLiveData<FilterButtons.State>()

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        exchangerKey = arguments.getString("POS_ATTRS_EXCHANGER_KEY")
        // The filtered list is computed before the state is built, so the first button text
        // already shows the match count.
        applyFilter()
        createReasonsState()
        arguments.toString()
    }

    private fun applyFilter() {
        letBoth(posAttrsFilter, initialPosList) { filter, posList ->
            val filterPosList = mutableListOf<Store.Pos>()
            // Keeps the points that the filter accepts, in their original order. For example, 5
            // points with 2 matching gives a list of 2.
            posList.forEach { if (filter.filter(it)) filterPosList.add(it) }
            filteredPosList = filterPosList
        }
    }

    private fun createReasonsState() {
        val posAttrsList = posAttrsFilter?.attrs
        if (posAttrsList != null) {
            val recyclerItems = mutableListOf<CheckBoxItem.State>()
            // Rows come from the attribute map in its iteration order. An entry with a null value
            // produces no row.
            posAttrsList.forEach { entry ->
                entry.value?.let { recyclerItems.add(buildItemState(entry.key, it))}
            }
            recyclerState.value = recyclerItems
            // Buttons are built after the list, from the same freshly filtered points.
            createButtonsState()
        }
    }

    private fun buildItemState(posAttrType: PosAttrType, posAttr: PosAttr): CheckBoxItem.State {
        val posAttrName = app.getString(posAttr.name)
        return CheckBoxItem.State(
            id = posAttrName,
            title = posAttrName,
            isChecked = posAttr.selected,
            padding = BasketPadding(start = 24f, top = 8f, end = 24f, bottom = 8f)
        ) {
            // A click toggles the attribute by its type, then re-runs the whole filter-and-render
            // cycle.
            posAttrsFilter?.selectFilter(posAttrType)
            applyFilter()
            createReasonsState()
        }
    }

    private fun createButtonsState() {
        val posAttrsFilter = posAttrsFilter
        if (posAttrsFilter != null) {
            val isSelected = posAttrsFilter.isSelected
            // The bar stays visible after the user unselects everything that was initially
            // selected, so the cleared filter can still be submitted.
            val isChanged = posAttrsFilter.compare(initialPosAttrsFilter).not()
            // With no point list, the button reads a count of 0.
            val count = filteredPosList?.size ?: 0
            filterButtonsState.value =
                if(isSelected || isChanged) {
                    FilterButtons.State(
                        buttonFilterState = RequestState.Idle,
                        isEnabled = true,
                        1,
                        null,
                        clearButtonVisibility = true,
                        text = app.getString(R.string.filter_buttons_show_count_text, formatNumber(count)),
                        onClearButtonClick = {
                            this.posAttrsFilter?.reset()
                            sendFilter()
                        },
                        onFilterButtonClick = {
                            val filtered: List<Store.Pos>? = filteredPosList
                            if (filtered.isNullOrEmpty()) {
                                // With zero matches, the screen stays open and shows an error
                                // instead of returning the filter.
                                nav.showError(app.getString(R.string.pos_attr_filter_error), true)
                            } else sendFilter()
                        }

                    )
                } else null
        }
    }

    private fun sendFilter() {
        // Pops the screen before putting the filter, so the exchange happens even though this
        // screen is closing. Nothing is put while the key or filter is null.
        nav.pop()
        letBoth(exchangerKey, posAttrsFilter) { key, attrs ->
            exchanger.put(key, attrs)
        }
    }
}
