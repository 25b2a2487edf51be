/*
 * Holds the immutable state of the OrderMoreItem row: a title, a click callback and a padding that
 * is always Dimens2.P0, exposed as a RecyclerItem with one fixed id. equals and hashCode cover all
 * four values, while the content check covers only title and padding. This lets the adapter tell
 * identity, equality and visible change apart.
 */
package ru.melvilor.dmbonus.oldmain.ui.ordermoreitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.ordermini.OrderMoreClick
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class OrderMoreItem {
    class State(
        val title: String,
        moreClicked: OrderMoreClick
    ) : RecyclerItem {
        val padding: DpRect = Dimens2.P0
        val itemId = "orders_more"
        val moreClicked: () -> Unit = moreClicked

        override fun provideId() = itemId
        override fun withView(): Class<out Any>? = null

        override fun equals(other: Any?): Boolean {

            if (this === other) return true
            if (other !is State) return false

            if (itemId != other.itemId) return false
            if (title != other.title) return false
            if (moreClicked != other.moreClicked) return false
            if (padding != other.padding) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + moreClicked.hashCode()
            result = 31 * result + padding.hashCode()
            return result
        }

        /**
         * Leaves out the callback, so two states with the same title and a different callback
         * object are unequal by equals yet report the same contents.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = (other is State)
                && this.title == other.title
                && this.padding == other.padding

        override fun toString(): String =
            "State(id=$itemId, title=$title, moreClicked=$moreClicked, padding=$padding)"
    }
}
