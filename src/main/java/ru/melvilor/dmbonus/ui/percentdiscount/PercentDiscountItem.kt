/*
 * Holds the row model for a percent discount list entry: State supplies an id and a content check
 * for diffing, and View binds a State.
 */
package ru.melvilor.dmbonus.ui.percentdiscount

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension

class PercentDiscountItem {

    data class State(
        val id: String,
        val percent: Int,
        val title: String,
        val width: ViewDimension = ViewDimension.WrapContent,
        val onClick: () -> Unit
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Only percent and title are compared, so a State that differs only in id, width or
            // onClick still reports equal contents.
            return other is State &&
                    percent == other.percent &&
                    title == other.title
        }

        override fun provideId(): String {
            return id
        }
    }

    interface View {

        fun bindState(state: State)
    }
}
