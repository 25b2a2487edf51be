/*
 * Defines the recycler item for a product that is waiting for a review. State carries display
 * data, padding, background, the nested rating state and a click callback that receives product
 * data, the chosen rating and a withPhoto flag; the View interface binds that state.
 */
package ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import androidx.compose.ui.unit.DpRect

class PendingReviewProductItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String = "",
        val productId: String = "",
        val logoUrl: String?,
        val productName: String?,
        val isProductOio: Boolean = false,
        val isOwnTrade: Boolean = false,
        val dpPadding: DpRect = DpRectPresets.presetRect001,
        val background: Int,
        val onClick: (productId: String, id: String, productName: String, isProductOio: Boolean, rating: Float, withPhoto: Boolean, goods: Goods?) -> Unit,
        val selectRatingState: SelectRatingItem.State,
        val goods: Goods? = null
    ) : RecyclerItem {

        override fun provideId(): String {
            // Ids are built by initId, so an id of "42" gives "pending_review_product_42".
            return initId(id)
        }

        override fun withView(): Class<out Any>? = null

        override fun areContentsTheSame(item: RecyclerItem): Boolean = super.areContentsTheSame(item)
    }

    companion object {

        fun initId(id: String): String = "pending_review_product_$id"
    }
}
