/*
 * Holds the radio list for the question sort sheet. start reads from the arguments the target id,
 * an optional default sort and whether the answer filters are offered. buildSortItems turns these
 * into RadioItem states with only the current sort selected. A click stores the chosen type,
 * rebuilds the list, pops navigation and publishes the type through DataMediator under targetId.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion.sort

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class QuestionSortViewModel(
    savedStateHandle: SavedStateHandle,
    private val exchanger: DataMediator,
    private val nav: AppNavigator,
    private val resManager: ResourceProvider
) : DelegatingViewModel(savedStateHandle) {

    val items = RecyclerRegularLiveData(emptyList<RadioItem.State>())

    /**
     * Key under which the chosen sort is published; it stays empty when FOR_ID_STATE_KEY is
     * missing.
     */
    private var targetId: String = ""

    private var sortType = QuestionsSortType.POPULARITY

    private var showSortWithAnswers = true

    override fun start(arguments: Bundle, state: Bundle?) {
        targetId = arguments.getString("FOR_ID_STATE_KEY", "") ?: ""
        // A missing ARG_DEFAULT_SORT keeps POPULARITY.
        arguments.getString("ARG_DEFAULT_SORT")?.let {
            sortType = QuestionsSortType.fromValue(it)
        }
        showSortWithAnswers = arguments.getBoolean("ARG_SHOW_SORT_WITH_ANSWERS", true)
    }

    fun buildSortItems(){
        // Example: with showSortWithAnswers false, only POPULARITY and CREATED are listed, so the
        // answer filters are never offered.
        val sortTypes = if (showSortWithAnswers){
            listOf(
                QuestionsSortType.POPULARITY,
                QuestionsSortType.CREATED,
                QuestionsSortType.WITH_ANSWER,
                QuestionsSortType.WITHOUT_ANSWER
            )
        } else {
            listOf(
                QuestionsSortType.POPULARITY,
                QuestionsSortType.CREATED
            )
        }

        // The id comes from the enum's toString, and isSelected is true only for the type equal to
        // sortType.
        items.value = sortTypes.map { type ->
            RadioItem.State(
                id = type.toString(),
                data = type,
                title = TextValueState(
                    value = resManager.getString2(type.valueRes)
                ),
                kind = RadioItem.Kind.Complex(),
                isSelected = sortType == type,
                onClick = ::onSortItemClick
            )
        }
    }

    private fun onSortItemClick(state: RadioItem.State) {
        val data = state.data
        // States whose data is not a QuestionsSortType are ignored.
        if (data is QuestionsSortType) {
            sortType = data
            buildSortItems()
            nav.pop()

            exchanger.setValueForKey(sortType, targetId)
        }
    }
}
