/*
 * Holds the recycler state for one product question card and the contract for the view that binds
 * it. A row is identified by id, while questionId is the key passed back to the reaction callback,
 * and onProductClick takes a product id. Content comparison is full data-class equality, which
 * includes the nested photo and button states and the callbacks.
 */
package ru.melvilor.dmbonus.newreviews.ui.questionfillproduct

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class QuestionFillProductItem {

    /**
     * The two button states and the two callbacks are var, so they can be replaced after the item
     * is built. Because they take part in equals, replacing one changes what areContentsTheSame
     * reports.
     */
    data class State(
        val id: String,
        val questionId: String,
        val imageUrl: String?,
        val productName: String,
        val productId: String,
        val questionText: String,
        val authorName: String,
        val date: String,
        val likeCount: Int,
        val dislikeCount: Int,
        val customerLike: CustomerLike?,
        val photos: List<NewReviewsMediaRecyclerItem.State>,
        var createButtonState: ButtonItem.State,
        var subscribeButtonState: ButtonItem.State,
        var onCustomerReactionClick: (questionId: String, customerLike: CustomerLike) -> Unit,
        var onProductClick: (id: String) -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = id
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
