/*
 * Holds the immutable state of a discount row showing a percent and a title, identified by its own
 * id and exposed as a RecyclerItem.
 */
package ru.melvilor.dmbonus.oldmain.ui.percentdiscount

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.oldmain.melvilor.mapper.discounts.PercentDiscountClick
import ru.melvilor.dmbonus.uikit.ViewDimension

class PercentDiscountItem {
    data class State private constructor(
            val id: String,
            val percent: Int,
            val title: String,
            val width: ViewDimension,
            val onClick: () -> Unit
    ): RecyclerItem {
        /**
         * The only public way to build a state, and width is always ViewDimension.WrapContent.
         */
        constructor(id: String, percent: Int, title: String, onClick: PercentDiscountClick) :
                this(id, percent, title, ViewDimension.WrapContent, onClick)

        // Not meant to be called; always throws.
        constructor(): this("", 0, "", onClick = throw NullPointerException())

        /**
         * Ignores id, width and callback, so only a new percent or title counts as changed
         * content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean =
                (other is State) && (percent == other.percent) && (title == other.title)
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
    }
}
