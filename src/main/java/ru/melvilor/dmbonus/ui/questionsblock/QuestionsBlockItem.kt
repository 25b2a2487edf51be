/*
 * Describes one list item that shows a block of question reviews plus two buttons. State holds the
 * data and serves as a RecyclerItem keyed by its id, and View is what renders it.
 */
package ru.melvilor.dmbonus.ui.questionsblock

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.questionreview.QuestionReviewItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class QuestionsBlockItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        var id: String,
        val questionsCount: Int,
        val onAllQuestionsClick: (ButtonItem.State) -> Unit,

        var values: List<QuestionReviewItem.State>,
        var createQuestionButtonState: ButtonItem.State,
        var allQuestionsButtonState: ButtonItem.State,
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }

        /**
         * Data-class equality compares every constructor field, including the click lambda by
         * reference, so a new lambda instance makes contents differ.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        override fun withView(): Class<out kotlin.Any>? {
            return null
        }
    }
}
