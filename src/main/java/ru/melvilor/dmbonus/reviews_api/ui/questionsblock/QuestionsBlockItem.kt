/*
 * Holds the data for a recycler row that shows a block of questions, and the contract a view
 * implements to render that row.
 */
package ru.melvilor.dmbonus.reviews_api.ui.questionsblock

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class QuestionsBlockItem {

    data class State(
        var id: String,
        val questionsCount: Int,
        val onAllQuestionsClick: (state: ButtonItem.State) -> Unit,
        var values: List<QuestionReviewItem.State>,
        var createQuestionButtonState: ButtonItem.State,
        var allQuestionsButtonState: ButtonItem.State,
        val titleTextStyle: TextStyleValue
    ) : RecyclerItem {
        /**
         * Returns the current id, which is a var, so reassigning it changes the value reported to
         * the recycler.
         */
        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
