/*
 * Holds the selected question sort type and builds the radio options shown by the sort screen.
 * `start` must run first, because it sets the `lateinit` target id and optional defaults from the
 * arguments. `onStart` turns the allowed sort types into radio states, with only the current type
 * checked. A click stores the new type, republishes the list, pops the screen and sends the type
 * through the exchanger under the target id.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion.sort

import android.os.Bundle
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class QuestionsSortViewModel(
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val resManager: ResourceManager
) : BaseViewModel() {

    val sortLiveData = RecyclerRegularLiveData<RadioItem.State>(listOf())

    private lateinit var forId: String

    private var sortType = QuestionsSortType.POPULARITY
    private var showSortWithAnswers: Boolean = true

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A missing id becomes an empty string, so `forId` is always initialised once `start` has
        // run.
        forId = arguments.getString("FOR_ID_STATE_KEY", "").orEmpty()
        // The default sort is replaced only when the argument is present; otherwise it stays
        // `POPULARITY`.
        arguments.getString("ARG_DEFAULT_SORT")?.let {
            sortType = QuestionsSortType.fromValue(it)
        }
        showSortWithAnswers = arguments.getBoolean("ARG_SHOW_SORT_WITH_ANSWERS", true)
    }

    fun onStart() {
        val list = mutableListOf<RadioItem.State>()

        // With answer-based sorts enabled, four options are shown; otherwise only popularity and
        // creation date.
        val sorts = if (showSortWithAnswers) {
            listOf(QuestionsSortType.POPULARITY, QuestionsSortType.CREATED, QuestionsSortType.WITH_ANSWER, QuestionsSortType.WITHOUT_ANSWER)
        } else {
            listOf(QuestionsSortType.POPULARITY, QuestionsSortType.CREATED)
        }

        // The first item (index 0) gets `firstItemPadding` and every later item gets
        // `itemPadding`. Each state carries its sort type in `data`, which the click handler reads
        // back.
        sorts.forEachIndexed { index, item ->
            list.add(
                RadioItem.State(
                    item.toString(),
                    RadioItem.Style.Simple,
                    resManager.getString(item.valueRes),
                    isChecked = sortType == item,
                    padding = if (index == 0) Dimens2.firstItemPadding else Dimens2.itemPadding,
                    data = item,
                    listener = ::onSortItemClick
                )
            )
        }
        sortLiveData.value = list
    }

    private fun onSortItemClick(item: RadioItem.State) {
        val type = item.data
        // Items whose data is not a sort type are ignored.
        if (type is QuestionsSortType) {
            sortType = type
            // The list is rebuilt before popping so the checked mark moves to the new choice. Only
            // after that is the choice delivered to the listener registered under `forId`.
            onStart()
            nav.pop()
            exchanger.send(sortType, forId)
        }
    }
}
