/*
 * Defines the list data for one sort option and the view contract that binds it, so a recycler
 * adapter can identify, compare and display the option.
 */
package ru.melvilor.dmbonus.ui.questionsallblock

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.reviews3.questions.QuestionsSortType

public class QuestionsSortItem {
    public data class State(
        var id: String,
        val sortType: QuestionsSortType,
        val onClick: () -> Unit
    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
        /**
         * Equality includes the onClick lambda, so a new lambda instance makes otherwise identical
         * items differ.
         */
        override fun areContentsTheSame(other: RecyclerItem) = this == other
    }

    public interface View {
        public fun bindState(state: State)
    }
}
