/*
 * Builds a radio list of question sort options from the screen arguments, and when an option is
 * tapped it stores that choice and closes the screen. `start` reads the target id, a default sort
 * and whether answer-based options are offered. `onStart` turns these into `RadioItem` states
 * published through `state`. A tap updates `sortType`, rebuilds the list, pops navigation and
 * passes the choice to `exchanger` with `forId`. `start` must run before any tap, because
 * `handleApply` reads the lateinit `forId`.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion.sort

import android.os.Bundle

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.reviews3.questions.QuestionsSortType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.resources.ResourceManager

private const val FOR_ID_STATE_KEY = "FOR_ID_STATE_KEY"
private const val ARG_DEFAULT_SORT = "ARG_DEFAULT_SORT"
private const val ARG_SHOW_SORT_WITH_ANSWERS = "ARG_SHOW_SORT_WITH_ANSWERS"

class QuestionsSortViewModel(
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val resManager: ResourceManager,
) : BaseViewModel() {

    private lateinit var forId: String
    val state: RecyclerRegularLiveData = RecyclerRegularLiveData(emptyList())
    private var sortType: QuestionsSortType = QuestionsSortType.POPULARITY
    private var showWithAnswers: Boolean = true

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A missing key yields an empty id.
        forId = arguments.getString(FOR_ID_STATE_KEY, "") ?: ""
        // Without a default sort argument, `sortType` stays `POPULARITY`.
        arguments.getString(ARG_DEFAULT_SORT)?.let { defSort ->
            sortType = QuestionsSortType.fromValue(defSort)
        }
        showWithAnswers = arguments.getBoolean(ARG_SHOW_SORT_WITH_ANSWERS, true)
    }

    private fun handleApply() {
        nav.pop()
        exchanger.setQuestionsSortType(sortType, forId)
    }

    private fun onSortItemClick(item: RadioItem.State) {
        (item.data as? QuestionsSortType)?.let {
            sortType = it
            // Rebuilding first marks the tapped row as selected.
            onStart()
            handleApply()
        }
    }

    fun onStart() {
        // Only index 0 gets `firstItemBackground`, and only the row equal to `sortType` is
        // checked.
        val list = mutableListOf<RadioItem.State>()
        (if (showWithAnswers) {
            // Showing answers gives four options; otherwise only two.
            listOf(QuestionsSortType.POPULARITY, QuestionsSortType.CREATED, QuestionsSortType.WITH_ANSWER, QuestionsSortType.WITHOUT_ANSWER)
        } else {
            listOf(QuestionsSortType.POPULARITY, QuestionsSortType.CREATED)
        }).forEachIndexed { index, value ->
            list.add(RadioItem.State(value.toString(), RadioItem.Style.Simple, resManager.getString(value.valueRes), value = sortType == value, data = value, onClick = ::onSortItemClick, background = if (index == 0) Colors.firstItemBackground else Colors.itemBackground))
        }
        state.value = list
    }
}
