/*
 * Holds the data for one product question row in a recycler list, State, which gives its id as the
 * item id, and the View contract that draws that state.
 */
package ru.melvilor.dmbonus.reviews.ui.questionproduct

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class QuestionProductItem {

    data class State(
        val id: String,
        val title: String,
        val productName: String,
        val imageUrl: String?,
        var buttonState: ButtonItem.State,
        val idReviewsWithoutDislikesEnabled: Boolean = false
    ) : RecyclerItem {
        override fun provideId(): String = id
        override fun withView() = null
    }

    interface View {
        fun bindState(state: State)
    }
}
