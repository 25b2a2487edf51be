/*
 * Describes one cumulative discount entry for a recycler list. State holds the texts, brand icon
 * URL, progress labels and an optional click callback, and a View renders a State through
 * bindState. Each progress label picks its own background color.
 */
package ru.melvilor.dmbonus.cumulativediscount.item.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R

class CumulativeDiscountItem {

    interface View {

        fun bindState(state: State)
    }

    class ProgressLabelState(
        val text: CharSequence,
        val isInProgress: Boolean = false,
        val isCurrent: Boolean = false,
    ) {
        val backgroundColorValue: ColorValue
            get() {
                // Only isCurrent affects the color: the current label gets nice_normal, and every
                // other label gets primary_light3, whether or not it is in progress.
                val colorRes = if (isCurrent) R.color.nice_normal else R.color.primary_light3
                return ColorValue.Res(
                    value = colorRes,
                )
            }
    }

    data class State(
        val id: String,
        val width: ViewDimension = ViewDimension.MatchParent,
        val title: CharSequence,
        val description: CharSequence,
        val conditions: CharSequence,
        val brandIconUrl: String,
        val progressLabelsStates: List<ProgressLabelState>,
        val onItemClickListener: ((State) -> Unit)? = null,
    ): RecyclerItem {

        /**
         * The item's id serves as its identity in the list.
         */
        override fun provideId(): String = id

        /**
         * No view class is supplied here; it returns null.
         */
        override fun withView(): Class<out Any>? = null
    }
}
