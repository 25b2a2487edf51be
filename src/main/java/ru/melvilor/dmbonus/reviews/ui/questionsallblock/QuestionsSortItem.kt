/*
 * Pairs a recycler row state, holding a question sort type and a click callback, with the view
 * contract that binds it.
 */
package ru.melvilor.dmbonus.reviews.ui.questionsallblock

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType

class QuestionsSortItem {

    /**
     * id is the only mutable field, and provideId reports its current value.
     */
    data class State(
        var id: String,
        val sortType: QuestionsSortType,
        val onClick: () -> Unit
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
