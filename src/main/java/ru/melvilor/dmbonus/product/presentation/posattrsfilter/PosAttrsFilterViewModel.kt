/*
 * Backs the POS attribute filter screen. On construction it takes the filter and store list from
 * the DataMediator and works on a copy of the filter's attribute map, keeping the consumed filter
 * for comparison. start reads the exchanger key and filters the stores. After that, each checkbox
 * toggle goes through PosAttrToggleListener, which edits the copy and calls updateFilterButtons to
 * republish the checkbox rows and the show and clear buttons, whose title carries the number of
 * shown stores.
 */
package ru.melvilor.dmbonus.product.presentation.posattrsfilter

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basket.api.model.PosAttrsFilter
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.zoo.R

class PosAttrsFilterViewModel(
    savedStateHandle: SavedStateHandle,
    val exchanger: DataMediator,
    @JvmField val nav: AppNavigator,
    @JvmField val resManager: ResourceProvider,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * POS_ATTRS_FILTER and POS_LIST are DataMediator keys, and POS_ATTRS_EXCHANGER_KEY names the
     * argument bundle entry read in start.
     */
    companion object {

        const val POS_ATTRS_FILTER = "POS_ATTRS_FILTER"
        const val POS_ATTRS_EXCHANGER_KEY = "POS_ATTRS_EXCHANGER_KEY"
        const val POS_LIST = "POS_LIST"
    }

    val countersLiveData = RecyclerRegularLiveData(emptyList())
    val filterButtonsState = MutableLiveData<FilterButtons.State?>()

    private val initialFilter: PosAttrsFilter? = exchanger.consumeValue(POS_ATTRS_FILTER) as PosAttrsFilter?
    @JvmField val filter: PosAttrsFilter? = initialFilter?.run { PosAttrsFilter(LinkedHashMap(this._attrs)) }

    @Suppress("UNCHECKED_CAST")
    val stores = exchanger.consumeValue(POS_LIST) as List<Store>?

    @JvmField var shownStores: ArrayList<Store>? = null

    @JvmField var exchangerKey: String? = null

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)

        exchangerKey = arguments.getString(POS_ATTRS_EXCHANGER_KEY)

        // Keeps the stores that match the filter. For example, 10 stores with 6 matching leave 6
        // in shownStores.
        withNonNull2(StoreFilterLambda(this), filter, stores)

        updateFilterButtons()
    }

    /**
     * Builds one row per key whose attribute is non-null, titled and identified by its localized
     * name, in the map's iteration order.
     */
    fun updateFilterButtons() {
        filter?.let { filter ->
            countersLiveData.value = filter._attrs.keys.mapNotNull { filterType ->
                filter._attrs[filterType]?.let { filterAttr ->
                    val text = resManager.getString(filterAttr.name)
                    CheckBoxItem.State(
                        id = text,
                        title = text,
                        style = CheckBoxItem.DEFAULT_STYLE.copy(
                            size = 18f,
                        ),
                        isSelected = filterAttr.selected,
                        paddings = DpRectPresets.presetRect004,
                        onClick = PosAttrToggleListener(this, filterType),
                    )
                }
            }

            // buttons are shown unless nothing is selected and the selection equals the initial one
            if (filter.hasSelected || initialFilter?._attrs?.let { initialAttrs -> initialAttrs.keys.all { key -> initialAttrs[key]?.selected == filter._attrs[key]?.selected } } != true) {
                // Also reached whenever initialFilter is null, since a null comparison is not
                // true. The count is 0 while shownStores is null; with 6 shown stores the title
                // gets 6 formatted by integerFormat.
                val count = shownStores.orEmpty().size
                    filterButtonsState.value = FilterButtons.State(
                        RequestState.Idle,
                        title = resManager.getFormattedString(
                            R.string.filter_buttons_show_count_text,
                            FormatUtils.integerFormat.format(count)
                        ),
                        clearAction = ClearPosAttrsFilterAction(this),
                        showAction = ApplyPosAttrsFilterAction(this),
                    )
            } else {
                // A null state hides the buttons.
                filterButtonsState.value = null
            }
        }
    }
}
