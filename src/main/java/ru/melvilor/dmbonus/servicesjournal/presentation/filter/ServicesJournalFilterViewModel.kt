/*
 * Drives a filter screen for the services journal: on start it reads filter data from the
 * exchanger once, counts the JournalContent entries among the filtered contents and builds the
 * screen state. The state is a list holding a title text and one checkbox per filter item, plus
 * clear and apply button states, each exposed as a read-only StateFlow. The checked value of each
 * filter item is kept in a map keyed by the item value. Applying copies the filter with those
 * checked values, puts it in the exchanger under an event key and pops the screen. start must run
 * before buildState, or there is no data to show.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.filter


import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.services.ServicesJournalFilterData
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.servicesjournal.model.content.JournalContent
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.Job

class ServicesJournalFilterViewModel(
    private val exchanger: Exchanger,
    private val navigation: Navigator,
    private val resManager: ResourceManager,
) : BaseViewModel() {

    /**
     * Makes start idempotent, so later calls do not reread the exchanger or rebuild state, while
     * super.start still runs every time.
     */
    private var started = false

    private val itemsState = MutableStateFlow<List<Any>?>(null)
    val items = itemsState.asStateFlow()

    private val clearButtonState = MutableStateFlow<BigButtItem.State?>(null)
    val clearButton = clearButtonState.asStateFlow()

    private val applyButtonState = MutableStateFlow<BigButtItem.State?>(null)
    val applyButton = applyButtonState.asStateFlow()

    private var filterData: ServicesJournalFilterData? = null
    /**
     * Seeded in buildState from each item's isChecked and read by onApplyClick; items sharing a
     * value share one entry, and the last one wins.
     */
    private val checkedStates = mutableMapOf<String, Boolean>()
    /**
     * Number of JournalContent entries in contentsFiltered, or 0 when the data or that list is
     * null; it feeds the apply button label.
     */
    private var matchingCount = 0

    private var job: Job? = null

    override fun start() {
        super.start()
        if (started) return

        // A null value casts to null, while a value of any other type throws ClassCastException.
        filterData = exchanger.get("KEY_JOURNAL_FILTER_DATA") as ServicesJournalFilterData?

        matchingCount = filterData
                ?.contentsFiltered
                ?.filterIsInstance<JournalContent>()
                ?.count() ?: 0

        buildState()
        started = true
    }

    fun buildState() {
        // With no data or no filter, the item list keeps its earlier value, which is null at
        // first, but both buttons are still built below.
        filterData?.filter?.let { filter ->
            val newItems = mutableListOf<Any>()
            newItems.add(
                TextItem.State(
                    text = filter.title,
                    textStyle = R.style.Bold_150B_Black,
                    marginVertical = Dimens2.contentMargins,
                )
            )
            filter.items.forEach { item ->
                checkedStates[item.value] = item.isChecked
                newItems.add(
                    CheckBoxItem.State(
                        id = item.value,
                        text = item.text,
                        isChecked = item.isChecked,
                        marginBottom = Dimens2.contentMargins,
                        onBoxClick = ::onCheckBoxClick
                    )
                )
            }
            // Replaces the whole list, so collectors receive a new list on each call.
            itemsState.value = newItems
        }

        clearButtonState.value = BigButtItem.State(
            onButtonClick = ::onClearClick,
            text = resManager.getString(R.string.services_journal_filter_clear),
            progressColor = if (job != null) BigButtItem.WHITE_COLOR else null,
            backgroundColor = R.color.primary_light4,
            icon = ru.melvilor.dmbonus.ui.R.drawable.ic_big_button_cucumber_blue,
            textStyle = R.font.bold,
            textSize = 18f,
            textColor = R.color.primary,
            paddingHorizontal = Dimens2.buttonPaddings
        )

        // The apply button shows at most 99 matches.
        val applyCount = if (matchingCount > 99) 99 else matchingCount
        // The capped count goes into the formatted label, so 150 matches show as 99 and 12 matches
        // show as 12.
        applyButtonState.value = BigButtItem.State(
            onButtonClick = ::onApplyClick,
            text = resManager.getFormattedString(R.string.services_journal_filter_apply, applyCount),
            backgroundColor = R.color.primary,
            icon = ru.melvilor.dmbonus.ui.R.drawable.ic_big_button_cucumber_blue,
            textStyle = R.font.bold,
            textSize = 18f,
            textColor = R.color.baselight5,
            progressColor = if (job != null) BigButtItem.WHITE_COLOR else null,
            paddingHorizontal = Dimens2.buttonPaddings,
        )
    }

    private fun onCheckBoxClick(state: CheckBoxItem.State) {}

    private fun onClearClick() {}

    fun onApplyClick() {
        filterData?.let { filterData ->
            val filter = filterData.filter
            // The `== true` check turns a value missing from the map into unchecked rather than
            // null.
            val updatedItems = filter.items.map { item ->
                item.copy(
                    isChecked = checkedStates[item.value] == true,
                )
            }

            val updatedData = filterData.copy(
                filter = filter.copy(
                    items = updatedItems,
                )
            )
            // Published only when filter data exists, and under a key separate from the one start
            // reads.
            exchanger.put("EVENT_JOURNAL_FILTER_UPDATE", updatedData)
        }
        // Runs even when there is no filter data, so the screen closes either way.
        navigation.pop()
    }
}
