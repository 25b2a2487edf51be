/*
 * Describes one pending-review product row for a recycler adapter: an immutable State carries the
 * display data, padding, background and a click callback, and a View contract renders it. The
 * companion builds a prefixed adapter id for each row, and areContentsTheSame compares whole State
 * values.
 */
package ru.melvilor.dmbonus.newreviews.ui.pendingreviewproduct


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.newreviews.ui.selectratingview.SelectRatingItem
import ru.melvilor.dmbonus.utils.defaultDpPadding
import androidx.compose.ui.unit.DpRect

class PendingReviewProductItem {

    /**
     * Data-class equality also compares the onClick lambda, so two states with equal data but
     * different callback instances are reported as different content.
     */
    data class State(
        val id: String = "",
        val productId: String = "",
        val logoUrl: String?,
        val productName: String?,
        val isProductOio: Boolean = false,
        val isOwnTrade: Boolean = false,
        val dpPadding: DpRect = defaultDpPadding,
        val background: Int,
        val onClick: (
            reviewable_id: String,
            product_id: String,
            product_image: String?,
            product_name: String?,
            is_product_oio: Boolean,
            selectedRating: Float,
            isOwnTrade: Boolean,
            goods: Goods?,
        ) -> Unit,
        val selectRatingState: SelectRatingItem.State,
        val goods: Goods? = null,
    ) : RecyclerItem {

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        override fun provideId(): String {
            // For an id of "42" the adapter id becomes "pending_review_product_42", so rows with
            // duplicate ids get the same adapter id.
            return initId(id)
        }

        override fun withView(): Class<out Any>? {
            return null
        }

    }

    interface View {
        fun bindState(state: State)

    }


    companion object {

        fun initId(id: String) = "pending_review_product_$id"

    }


}
