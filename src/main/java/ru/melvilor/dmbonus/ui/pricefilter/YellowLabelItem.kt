/*
 * Models a label card as a State that a recycler adapter tracks by id and diffs, and a View that
 * renders it.
 */
package ru.melvilor.dmbonus.ui.pricefilter

import android.view.ViewGroup
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DimensionUtils

class YellowLabelItem {
    data class State(
        val id: String,
        val title: String,
        val label: String,
        val height: Int = DimensionUtils.dpToPx(72f),
        val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        val onClick: () -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = id

        /**
         * Height, width and onClick are not compared, so changing only them counts as unchanged
         * content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean =
            other is State && this.title == other.title && this.label == other.label
    }

    interface View {
        fun bindState(state: State)
    }
}
