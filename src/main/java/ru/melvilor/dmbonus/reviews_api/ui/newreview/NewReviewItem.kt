/*
 * Describes one review entry for a recycler list: the nested State carries the review, its answer
 * and reply, product details and click callbacks, and implementations of View render a State
 * through bindState. Most State fields are read-only, but isCollapsed and isEstimateClicked are
 * var and can be changed on an existing instance after it is built.
 */
package ru.melvilor.dmbonus.reviews_api.ui.newreview

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.reviews_api.model.ReviewAuthor
import ru.melvilor.dmbonus.reviews_api.model.ReviewData
import ru.melvilor.dmbonus.reviews_api.model.ReviewReply
import ru.melvilor.dmbonus.reviews_api.model.answer.AnswerData
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class NewReviewItem {

    /**
     * As a data class, State bases equality and copy on every constructor field, including the
     * lambda callbacks, which generally compare by identity, so two states with equal data but
     * separately created callbacks are not equal.
     */
    data class State(
        val id: String,
        val data: ReviewData?,

        val answerData: AnswerData?,
        val reply: ReviewReply?,

        val isPurchased: Boolean,
        val product: Goods?,

        val actionButtonState: ButtonIconItem.State? = null,
        val reactionButtonState: ButtonItem.State? = null,

        val authorAndDateInfo: Pair<String, String>,
        val author: ReviewAuthor?,
        val estimateClick: ((id : String, product : Goods?, reviewAuthorId : String, rating : Float, criteriaId: Int) -> Unit)?,

        val customerLike: CustomerLike?,
        val onMoreActionClick: ((photoUrlLandAnalytics: String?, photoUrlLandWebView: String?, authorUserId: String?) -> Unit)? = null,
        val onAnswerMoreActionClick: ((id: Long?, isFromDm: Boolean) -> Unit)? = null,
        val photos: List<NewReviewsMediaRecyclerItem.State>,
        val photosForQuestions: List<NewReviewsMediaRecyclerItem.State>?,

        val isCanCollapse: Boolean,
        var isCollapsed: Boolean = true,
        var isEstimateClicked: Boolean = false,

        val size: String?,
        val color: String?,
        val criterias: List<CriteriaModel>? = null,

        val previewProductTitleState: ReviewProductTitleItem.State? = null,
        val onCustomerReactionClick: ((id: Long?, clickedLike: CustomerLike?) -> Unit)? = null,
        val isReviews3Criterias: Boolean,
        val answerOwner: AnswerOwner,
    ) : RecyclerItem {
        /**
         * The recycler identity comes from id alone, so no other field affects it.
         */
        override fun provideId() = id
        /**
         * Returns null, so this item names no view class.
         */
        override fun withView(): Class<out Any>? = null
    }

    /**
     * Tells which owner an answer comes from, as stored in State.answerOwner.
     */
    enum class AnswerOwner {
        DM, ZOO, ESHE
    }

    /**
     * Whatever renders a review entry receives its full State in a single bindState call.
     */
    interface View {
        fun bindState(state: State)
    }
}
