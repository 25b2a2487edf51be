/*
 * Holds the immutable state of a labelled row with a title and a label text, identified by its own
 * id and exposed as a RecyclerItem.
 */
package ru.melvilor.dmbonus.oldmain.ui.pricefilter

import android.view.ViewGroup
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.oldmain.melvilor.mapper.discounts.YellowLabelClick
import ru.melvilor.dmbonus.utils.DimensionUtils

class YellowLabelItem {
    data class State private constructor(
            val id: String,
            val title: String,
            val label: String,
            val height: Int,
            val width: Int,
            val onClick: () -> Unit
    ): RecyclerItem {
        /**
         * Fixes height to DimensionUtils.dpToPx(72f) and width to WRAP_CONTENT, and this public
         * constructor offers no other sizes.
         */
        constructor(id: String, title: String, label: String, onClick: YellowLabelClick) :
                this(id, title, label, DimensionUtils.dpToPx(72f), ViewGroup.LayoutParams.WRAP_CONTENT, onClick)

        // Not meant to be called; always throws.
        constructor(): this("", "", "", onClick = throw NullPointerException())

        /**
         * Compares only title and label, so changes to id, size or callback alone don't count as
         * changed content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean =
                (other is State) && (title == other.title) && (label == other.label)
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
    }
}
