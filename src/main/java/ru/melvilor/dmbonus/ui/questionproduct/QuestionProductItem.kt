/*
 * Describes a product-question list row: a State that the list tells apart by id and compares by
 * full data-class equality, and a View contract that binds it.
 */
package ru.melvilor.dmbonus.ui.questionproduct

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class QuestionProductItem {

    data class State(
        val id: String,
        val title: String,
        val productName: String,
        val imageUrl: String?,
        var buttonState: ButtonItem.State,
    ) : RecyclerItem {
                override fun provideId(): String = id

                /**
                 * Equality also covers the mutable buttonState.
                 */
                override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
    }

    interface View {
        fun bindState(state: State)
    }
}
