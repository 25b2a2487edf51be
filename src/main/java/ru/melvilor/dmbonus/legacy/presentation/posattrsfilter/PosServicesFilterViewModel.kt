/*
 * Drives a filter screen that lists each attribute of a filter as a checkbox. The original filter
 * and a list of points of sale are read from the exchanger when the object is built, and the
 * screen edits a deep copy so that changes can be compared with the original. Each call to
 * renderFilter rebuilds every checkbox row and the bottom button state from the edited copy, and
 * each checkbox toggle writes into that copy and then calls renderFilter again. Confirming posts
 * an event, and clearing unselects every attribute of the edited copy.
 */
package ru.melvilor.dmbonus.legacy.presentation.posattrsfilter

import android.os.Bundle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.store.PosAttrsFilter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.checkboxitem.CheckBoxItem
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class PosServicesFilterViewModel(
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val resManager: ResourceManager
) : BaseViewModel() {

    /**
     * Holds the checkbox rows; it starts empty and renderFilter replaces the whole list each time.
     */
    val items = RecyclerRegularLiveData(listOf())

    val buttonsState = MutableLiveData<FilterButtons.State>()

    /**
     * This is the unedited baseline for the change check. If the key is missing it is null, and
     * then the edited copy is null too, so renderFilter shows nothing.
     */
    private val attrsFilter = exchanger["POS_ATTRS_FILTER"] as PosAttrsFilter?

    private val editedFilter = attrsFilter?.deepCopy()

    /**
     * The unchecked cast is to a list of Store.Pos; its size feeds the count shown on the button.
     */
    private val posList = exchanger["POS_LIST"] as List<Store.Pos>?
    private var stores: List<Store.Pos>? = null

    private var exchangerKey: String? = null

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // The key is only stored here.
        exchangerKey = arguments.getString("POS_ATTRS_EXCHANGER_KEY")
        DelegateBinder.byTwo(
            { filter, posList ->
                if (posList != null) stores = posList
                // A non-null list replaces stores before the rows and buttons are redrawn.
                renderFilter()
            },
            editedFilter,
            posList
        )
        renderFilter()

        arguments.toString()
        ErrorLogger.ErrorCode.v
    }

    fun renderFilter() {
        // Nothing renders when the edited copy or its attrs map is null.
        editedFilter?.attrs?.let { attrs ->
            val list = attrs.keys.mapNotNull { type ->
                attrs[type]?.run {
                    // The attribute's name is a resource id, and the resolved text serves as both
                    // the row key and its label.
                    val name = resManager.getString(name)
                    CheckBoxItem.State(
                        name,
                        name,
                        selected,
                        DpRect(24.dp, 8.dp, 24.dp, 8.dp),
                    ) { isSelected ->
                        attrs[type]?.selected = isSelected
                        // Redrawing after the toggle recomputes the button state from the changed
                        // copy.
                        renderFilter()
                    }
                }
            }
            items.value = list
            editedFilter?.apply {
                val isSelected = isSelected
                // The edited copy is compared with the original, so toggling an attribute on and
                // back off counts as no change.
                val wereChanges = !compare(attrsFilter)
                // With stores still null the count is 0, so the text is formatted with "0".
                val text = (stores?.size ?: 0).let {
                    resManager.getString(R.string.filter_buttons_show_count_text, FormatUtils.integerFormat.format(it))
                }
                // Buttons appear when the edited filter reports a selection or differs from the
                // original. Otherwise they are hidden.
                val state = if (isSelected || wereChanges) {
                    FilterButtons.State(
                        buttonState = RequestState.Idle,
                        hasResetState = !isSelected,
                        buttonsCount = 1,
                        title = null,
                        enableShowResult = true,
                        stateText = text,
                        onShowClick = {
                            postAppEvent(PosServicesFilterEvent.OnFilterConfirm())
                        },
                        onClearFiltersClick = {
                            attrs.values.forEach {
                                // This clears only the edited copy; the original filter is left as
                                // it was.
                                it.selected = false
                            }
                            renderFilter()
                        },
                    )
                } else {
                    // A null state tells the observer to hide the buttons.
                    null
                }
                buttonsState.value = state
            }
        }
    }
}
