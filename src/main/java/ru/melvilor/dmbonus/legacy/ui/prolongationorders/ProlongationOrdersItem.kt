/*
 * Describes one list row as a value: an id, a title, a count and a nested goods preview state,
 * with equality, hashing and text built by hand over all four fields.
 */
package ru.melvilor.dmbonus.legacy.ui.prolongationorders

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem

class ProlongationOrdersItem {

    class State(
        val id: String,
        val title: String,
        val extraItemCount: Int,
        val goodsPreviewsState: BasketGoodsPreviewItem.State
    ) : RecyclerItem {
        /**
         * Two states are equal only when every field matches; the nested preview state decides its
         * own equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is State) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (extraItemCount != other.extraItemCount) return false
            if (goodsPreviewsState != other.goodsPreviewsState) return false

            return true
        }

        /**
         * Folds the field hashes with the multiplier 31 in the same order equals checks them, so
         * equal states always hash alike.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + extraItemCount.hashCode()
            result = 31 * result + goodsPreviewsState.hashCode()
            return result
        }

        override fun toString(): String {
            return "State(id=$id, title=$title, extraItemCount=$extraItemCount, goodsPreviewsState=$goodsPreviewsState)"
        }

        override fun provideId() = id

        override fun withView(): Class<*>? = null
    }
}
