/*
 * Holds one list row for a customer question about a product, plus the contract a row view fulfils
 * by rendering it through bindState.
 */
package ru.melvilor.dmbonus.reviews.ui.questionfillproduct

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class QuestionFillProductItem {

    /**
     * Button states and callbacks are var, so they can be replaced after construction and still
     * count in data-class equality.
     */
    data class State(
        val id: String,
        val questionId: String,
        val imageUrl: String?,
        val productName: String,
        val productId: String,
        val questionText: String,
        val likeCount: Int,
        val dislikeCount: Int,
        val customerLike: CustomerLike?,
        val photos: List<NewReviewsMediaRecyclerItem.State>?,
        var createButtonState: ButtonItem.State,
        var subscribeButtonState: ButtonItem.State,
        var onCustomerReactionClick: (item: String, like: CustomerLike) -> Unit,
        var onProductClick: (item: String) -> Unit,
        val reactionButtonState: ButtonItem.State? = null,
        val authorAndDateInfo: Pair<String, String>
    ) : RecyclerItem {
        /**
         * Row identity comes from id, not from questionId or productId.
         */
        override fun provideId() = id
        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
