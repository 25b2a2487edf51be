/*
 * Models one review row for a recycler list. State carries the review, its reply, author, product,
 * photos, criteria and optional click callbacks, and a View receives a whole State through
 * bindState. State implements RecyclerItem, so the list identifies a row by its id and checks for
 * content changes with data-class equality.
 */
package ru.melvilor.dmbonus.newreviews.ui.newreview

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewAuthor
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewData
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewReply
import ru.melvilor.dmbonus.model.reviews3.answers.AnswerData
import ru.melvilor.dmbonus.model.reviews3.criteria.CriteriaModel
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItem

/**
 * Serves only as a namespace for View and State and has no members of its own.
 */
class NewReviewItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * isCollapsed and isEstimateClicked are var, so they can change after construction, and each
     * change also changes what equals and hashCode return.
     */
    data class State(
        val id: String,
        val data: NewReviewData?,
        val answerData: AnswerData?,
        val reply: NewReviewReply?,
        val isPurchased: Boolean,
        val isAnonymous: Boolean,
        val product: Goods?,
        val reviewCreated: String?,
        val author: NewReviewAuthor?,
        val estimateClick: ((String?, Goods?, String?, Float?, Int?) -> Unit)?,
        val customerLike: CustomerLike?,
        val onMoreActionClick: ((String?, String?, String?) -> Unit)? = null,
        val onAnswerMoreActionClick: ((Long?, Boolean?) -> Unit)? = null,
        val photos: List<NewReviewsMediaRecyclerItem.State>,
        val photosForQuestions: List<NewReviewsMediaRecyclerItem.State>?,
        val isCanCollapse: Boolean,
        var isCollapsed: Boolean = true,
        var isEstimateClicked: Boolean = false,
        val size: String?,
        val color: String?,
        val criterias: List<CriteriaModel>? = null,
        val previewProductTitleState: ReviewProductTitleItem.State? = null,
        val onCustomerReactionClick: ((Long?, CustomerLike?) -> Unit)? = null,
        val isReviews3Criterias: Boolean
    ) : RecyclerItem {

        /**
         * Relies on the generated data-class equals over every constructor property, including the
         * callback lambdas, which compare by reference, so a State rebuilt with new lambda
         * instances is not equal even when all its data matches.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        /**
         * Returns the id property unchanged as the row's identity, separate from the content check
         * above.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
