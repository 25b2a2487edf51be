/*
 * Drives a filter screen: on start it reads ServicesJournalFilterData from session storage, and
 * render turns its single filter into a title row and one checkbox row per item, plus clear and
 * apply buttons. The checkbox and clear listeners edit filterData and launch refreshFilters, which
 * under a mutex recomputes enabledFilters and contentsFiltered on Dispatchers.Default and updates
 * the count shown on the apply button. checkedFilters mirrors the check states written by render
 * and is what applyFilter reads when it publishes a copy of filterData under an event key and pops
 * the screen. The session entry is removed when the view model is cleared.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalFilterData
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentBlock
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataHolder
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.sessiondatamanager.api.getScopeKey
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class FilterViewModel(
    private val exchanger: DataMediator,
    private val navigation: AppNavigator,
    private val resManager: ResourceProvider,
    sessionDataManager: SessionDataManager,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Set once the first load completes so later start calls do not reload from session storage
     * over local edits.
     */
    private var filtersLoaded = false
    var filterData: ServicesJournalFilterData? = null
    /**
     * Number of ServicesContentBlock entries in contentsFiltered, shown on the apply button.
     */
    private var selectedCount = 0
    /**
     * Non-null while a refresh pass is pending; render shows the clear button as loading in that
     * case.
     */
    var refreshJob: Job? = null
    private val refreshMutex = Mutex()

    private val contentState: MutableStateFlow<ArrayList<Any>?> = MutableStateFlow(null)
    val content = contentState.asStateFlow()

    private val clearButtonState: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(null)
    val clearButton = clearButtonState.asStateFlow()
    private val applyButtonState: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(null)
    val applyButton = applyButtonState.asStateFlow()

    /**
     * Filter data scoped to this screen's saved state; read in start and removed in onCleared.
     */
    private val sessionData = SessionDataHolder(
        key = SessionDataKey(
            scopeKey = savedStateHandle.getScopeKey(),
            dataKey = "KEY_JOURNAL_FILTER_DATA"
        ),
        manager = sessionDataManager,
        clazz = ServicesJournalFilterData::class.java
    )
    /**
     * Item value to checked state, filled by render and read by applyFilter and refreshFilters;
     * the clear listener empties it.
     */
    val checkedFilters = mutableMapOf<String, Boolean>()

    override fun start() {
        super.start()

        if (!filtersLoaded) {
            viewModelScope.launch {
                filterData = sessionData.get()
                // Counts only ServicesContentBlock entries, not other journal items.
                selectedCount = filterData?.contentsFiltered?.filterIsInstance<ServicesContentBlock>()?.count().orZeroInt()
                render()
                filtersLoaded = true
            }
        }
    }

    /**
     * Removes the session entry so the filter data does not outlive this view model.
     */
    override fun onCleared() {
        sessionData.remove()
        super.onCleared()
    }

    /**
     * Rebuilds the whole list on each call; with null filterData the content is left as it was,
     * but both buttons are still emitted.
     */
    private fun render() {
        filterData?.let { filterData ->
            val items = arrayListOf<Any>()
            filterData.filter.let { filter ->
                items.add(
                    DmTextItem.State(
                        text = filter.title,
                        appearance = R.style.Bold_150B_BaseDark,
                        padding = DpRectPresets.presetRect004
                    )
                )
                // Each render overwrites the stored state for every item value it draws.
                filter.items.forEach { item ->
                    checkedFilters[item.value] = item.isChecked
                    items.add(
                        CheckBoxItem.State(
                            id = item.value,
                            title = item.text,
                            isSelected = item.isChecked,
                            paddings = DpRectPresets.presetRect004,
                            onClick = CheckBoxClickListener(this)
                        )
                    )
                }
                contentState.value = items
            }
        }

        clearButtonState.value = ButtonItem.State(
            id = "filter_clear_button_item",
            isLoading = refreshJob != null,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString(R.string.services_journal_filter_clear),
            textStyle = R.style.Bold_125B,
            width = ViewDimension.MatchParent,
            dmPadding = DpRectPresets.presetRect102,
            onClick = ClearFilterListener(this)
        )
        // The label gets the count capped at 99, so 150 matching blocks show as 99.
        applyButtonState.value = ButtonItem.State(
            id = "filter_apply_button_item",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = resManager.getFormattedString(R.string.services_journal_filter_apply, selectedCount.coerceAtMost(99)),
            textStyle = R.style.Bold_125B,
            width = ViewDimension.MatchParent,
            dmPadding = DpRectPresets.presetRect102,
            onClick = ApplyFilterListener(this)
        )
    }

    /**
     * Publishes a copy whose items are checked exactly when checkedFilters maps their value to
     * true, so values missing from the map count as unchecked, then pops the screen even when
     * filterData is null.
     */
    fun applyFilter() {
        filterData?.let { filterData ->
            exchanger.setValueForKey(
                filterData.copy(
                    filter = filterData.filter.let { filter ->
                        filter.copy(
                            items = filter.items.map {
                                it.copy(isChecked = checkedFilters[it.value] == true)
                            }.toCollection(ArrayList())
                        )
                    }
                ),
                "EVENT_JOURNAL_FILTER_UPDATE"
            )
        }
        navigation.pop()
    }

    suspend fun refreshFilters(filterData: ServicesJournalFilterData, isClear: Boolean) {
        // Renders first so checkedFilters matches the current items before it is read off the main
        // thread. Passes run one at a time, so a cancelled pass finishes before the next one starts.
        refreshMutex.withLock {
        render()
        withContext(Dispatchers.Default) {
            // Keeps only checked values; for example {a=true, b=false} leaves the key set {a}.
            val currentFilters = checkedFilters.filter { it.value }
            // An empty selection removes this filter's key instead of storing an empty set, so
            // filtering is skipped once no filter has values.
            if (currentFilters.keys.isEmpty()) filterData.enabledFilters.remove(filterData.filter.key) else filterData.enabledFilters[filterData.filter.key] = currentFilters.keys
            filterData.contentsFiltered.clear()
            var contents = filterData.contents
            // With no enabled filters the full contents list goes into contentsFiltered unchanged.
            if (filterData.enabledFilters.isNotEmpty()) {
                val stack = Stack<ServicesJournalBase>()
                // A block that matches none of the values of an enabled filter is dropped
                // together with the item pushed right before it.
                contents@ for (item in contents) {
                    if (item is ServicesContentBlock) {
                        // Blocks without filters, or without an entry for an enabled key, pass
                        // that filter.
                        item.filters?.let { contentFilters ->
                            for (filter in filterData.enabledFilters) {
                                contentFilters.filters[filter.key]?.let { elements ->
                                    var isElementFound = false
                                    // A block matches a filter when any one of the selected values
                                    // is among its elements.
                                    for (element in filter.value) {
                                        if (elements.contains(element)) {
                                            isElementFound = true
                                            break
                                        }
                                    }
                                    if (!isElementFound) {
                                        // For contents [header, block] where the block fails, the
                                        // stack ends empty, so the header is dropped too.
                                        if (stack.isNotEmpty()) {
                                            stack.pop()
                                        }
                                        continue@contents
                                    }
                                }
                            }
                        }
                        stack.push(item)
                    } else {
                        stack.push(item)
                    }
                }
                // Stack iterates from bottom to top, so kept items stay in their original order.
                contents = stack.toList()
            }
            filterData.contentsFiltered.addAll(contents)
            selectedCount = this@FilterViewModel.filterData?.contentsFiltered?.filterIsInstance<ServicesContentBlock>()?.count().orZeroInt()
        }
        }
        // Cleared after the lock is released, so the following render shows the clear button
        // without its loading state.
        this.refreshJob = null
        // A clear pass publishes and leaves the screen; other passes only redraw with the new
        // count.
        if (isClear) {
            applyFilter()
        }
        else {
            render()
        }
    }
}
