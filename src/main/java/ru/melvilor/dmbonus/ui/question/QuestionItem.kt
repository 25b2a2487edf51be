/*
 * Pairs a Question with its click callback as a recycler item whose id is the question id turned
 * into text by a string template.
 */
package ru.melvilor.dmbonus.ui.question

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.bonus.Question

class QuestionItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
            val question: Question,
            val clicked: () -> Unit
    ) : RecyclerItem {

        override fun provideId(): String {
            return "${question.id}"
        }
    }
}
