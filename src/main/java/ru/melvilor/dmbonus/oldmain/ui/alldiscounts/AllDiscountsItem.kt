/*
 * Holds the immutable state of the row that opens all discounts, an item count and a click
 * callback, exposed to the list adapter as a RecyclerItem. Every instance reports the same fixed
 * id. Equality, hashing and text form are written by hand over id, count and callback.
 */
package ru.melvilor.dmbonus.oldmain.ui.alldiscounts

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.oldmain.melvilor.mapper.discounts.AllDiscountsClick

class AllDiscountsItem {
    class State(val itemsCount: Int, onClick: AllDiscountsClick) : RecyclerItem {
        override fun provideId(): String = itemId
        override fun withView(): Class<out Any>? = null

        val itemId = "all_discounts_item"
        val onClick: () -> Unit = onClick

        override fun hashCode(): Int {
            return (itemId.hashCode() * 31 + itemsCount) * 31 + onClick.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (itemId != other.itemId) return false
            if (itemsCount != other.itemsCount) return false
            // The callback is compared with its own equals, so two callback objects that are not
            // equal make the states unequal even when the counts match.
            if (onClick != other.onClick) return false

            return true
        }

        override fun areContentsTheSame(item: RecyclerItem): Boolean =
                super.areContentsTheSame(item)

        override fun toString(): String =
                "State(id=$itemId, itemsCount=$itemsCount, onClick=$onClick)"
    }
}
