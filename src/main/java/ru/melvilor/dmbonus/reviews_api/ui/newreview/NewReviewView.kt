/*
 * Renders one review, or one answer to a question, as a custom ConstraintLayout row. bindState
 * stores the state, fills either the answer or the review content, and then fills the reply block
 * and one of two footer layouts. Long text is collapsed after layout: a runnable posted on the
 * text container measures it and clamps it to a fixed height with a gradient and a "show more"
 * label. That runnable does nothing if a newer state was bound in the meantime. The collapse and
 * reaction-click flags are written back into the mutable state object, so a rebind after a like or
 * dislike keeps a collapsed review collapsed, and every click handler reads the last bound state
 * to invoke its callbacks.
 */
package ru.melvilor.dmbonus.reviews_api.ui.newreview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.ext.capitalizeFirst
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setMarginStart
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.reviews_api.databinding.ReviewsApiNewReviewBinding
import ru.melvilor.dmbonus.reviews_api.model.ReviewReply
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItemView
import ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionBindHelper
import ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItemView
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.label.LabelItemView
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.uikit.rating.RatingItemView
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class NewReviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), NewReviewItem.View {

    /**
     * Shared constants: the collapse height in pixels and the action strings sent through
     * estimateClick.
     */
    private companion object {
        /**
         * The pixel value is computed once, when the companion is first initialised, and it is
         * both the height a collapsed container is clamped to and the threshold that decides
         * whether to collapse.
         */
        val DP330 = dpToPx(Dp(330f))
        /**
         * Sent instead of LIKE or DISLIKE when the customer taps the reaction they already hold,
         * so that second tap withdraws it.
         */
        const val DELETE = "DELETE"
        const val DISLIKE = "DISLIKE"
        const val LIKE = "LIKE"
    }

    private val binding: ReviewsApiNewReviewBinding
    private val reactionsDelegate: ReviewReactionBindHelper
    private val animationDelegate: NewReviewAnimationHelper
    private val recyclerAdapter: RecyclerAdapter
    /**
     * The last bound state; it is null until the first bindState, so until then every click
     * handler does nothing.
     */
    private var state: NewReviewItem.State? = null

    init {
        // Inflating with this as the root attaches the layout's children directly to this view,
        // which is what the requireChild lookups below search.
        LayoutInflater.from(context).inflate(R.layout.new_review_layout, this)
        val newReviewActionButton = requireChild<ButtonIconItemView>(R.id.new_review_action_button)
        val newReviewActionClickContainer = requireChild<FrameLayout>(R.id.new_review_action_click_container)
        requireChild<ImageView>(R.id.new_review_action_review3)
        val newReviewAuthorName = requireChild<DmTextView>(R.id.new_review_author_name)
        val newReviewImages = requireChild<RecyclerView>(R.id.new_review_images)
        val newReviewImagesAuthor = requireChild<DmTextView>(R.id.new_review_images_author)
        val newReviewImagesAuthorImage = requireChild<ImageView>(R.id.new_review_images_author_image)
        val newReviewImagesDate = requireChild<DmTextView>(R.id.new_review_images_date)
        val newReviewImagesText = requireChild<DmTextView>(R.id.new_review_images_text)
        val newReviewLabelBrandResponse = requireChild<LabelItemView>(R.id.new_review_label_brand_response)
        val newReviewLlCriteriasContainer = requireChild<LinearLayout>(R.id.new_review_ll_criterias_container)
        val newReviewProductDelimiter = requireChild<View>(R.id.new_review_product_delimiter)
        val newReviewProductImpression = requireChild<DmTextView>(R.id.new_review_product_impression)
        val newReviewProductImpressionText = requireChild<DmTextView>(R.id.new_review_product_impression_text)
        val newReviewProductStrengths = requireChild<DmTextView>(R.id.new_review_product_strengths)
        val newReviewProductStrengthsText = requireChild<DmTextView>(R.id.new_review_product_strengths_text)
        val newReviewProductTitle = requireChild<ReviewProductTitleItemView>(R.id.new_review_product_title)
        val newReviewPublishedTime = requireChild<DmTextView>(R.id.new_review_published_time)
        val newReviewPublishedTitle = requireChild<DmTextView>(R.id.new_review_published_title)
        val newReviewRatingBar = requireChild<RatingItemView>(R.id.new_review_rating_bar)
        val newReviewReactionButton = requireChild<ButtonItemView>(R.id.new_review_reaction_button)
        val newReviewReplyContainer = requireChild<LinearLayout>(R.id.new_review_reply_container)
        val newReviewShowMore = requireChild<DmTextView>(R.id.new_review_show_more)
        val newReviewShowMoreContainer = requireChild<ConstraintLayout>(R.id.new_review_show_more_container)
        val newReviewShowMoreContainerGradient = requireChild<FrameLayout>(R.id.new_review_show_more_container_gradient)
        val newReviewSizeAndColor = requireChild<DmTextView>(R.id.new_review_size_and_color)
        val newReviewSizeAndColorTitle = requireChild<DmTextView>(R.id.new_review_size_and_color_title)
        val newReviewSizeMatch = requireChild<DmTextView>(R.id.new_review_size_match)
        val newReviewSizeMatchSolution = requireChild<DmTextView>(R.id.new_review_size_match_solution)
        requireChild<LinearLayout>(R.id.new_review_text_container)
        val newReviewsProductWeaknesses = requireChild<DmTextView>(R.id.new_reviews_product_weaknesses)
        val newReviewsProductWeaknessesText = requireChild<DmTextView>(R.id.new_reviews_product_weaknesses_text)
        requireChild<Barrier>(R.id.review_reaction_block_start)
        val reviewReactionDislike = requireChild<ReviewReactionItemView>(R.id.review_reaction_dislike)
        val reviewReactionLike = requireChild<ReviewReactionItemView>(R.id.review_reaction_like)
        val reviewReactionsGroup = requireChild<Group>(R.id.review_reactions_group)
        // The views are passed by position, so this argument order must match the binding
        // constructor's parameter order, with this view as the root.
        binding = ReviewsApiNewReviewBinding(
            this,
            newReviewActionButton,
            newReviewActionClickContainer,
            newReviewAuthorName,
            newReviewImages,
            newReviewImagesAuthor,
            newReviewImagesAuthorImage,
            newReviewImagesDate,
            newReviewImagesText,
            newReviewLabelBrandResponse,
            newReviewLlCriteriasContainer,
            newReviewProductDelimiter,
            newReviewProductImpression,
            newReviewProductImpressionText,
            newReviewProductStrengths,
            newReviewProductStrengthsText,
            newReviewProductTitle,
            newReviewPublishedTime,
            newReviewPublishedTitle,
            newReviewRatingBar,
            newReviewReactionButton,
            newReviewReplyContainer,
            newReviewShowMore,
            newReviewShowMoreContainer,
            newReviewShowMoreContainerGradient,
            newReviewSizeAndColor,
            newReviewSizeAndColorTitle,
            newReviewSizeMatch,
            newReviewSizeMatchSolution,
            newReviewsProductWeaknesses,
            newReviewsProductWeaknessesText,
            reviewReactionDislike,
            reviewReactionLike,
            reviewReactionsGroup,
        )
        reactionsDelegate = ReviewReactionBindHelper()
        animationDelegate = NewReviewAnimationHelper()
        // Width fills the parent and height wraps the content, which the collapse logic relies on
        // to measure the full text height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(ContextCompat.getColor(context, R.color.primary_light4))
        recyclerAdapter = RecyclerAdapter()
        // Review photos are laid out in a three-column grid.
        binding.newReviewImages.layoutManager = GridLayoutManager(context, 3)
        // This decoration overrides nothing, so it adds no offsets or drawing.
        binding.newReviewImages.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        binding.newReviewImages.adapter = recyclerAdapter
        val animator = binding.newReviewImages.itemAnimator
        // Turning off change animations makes rebinding the photo list replace items in place
        // instead of cross-fading them.
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        setListeners()
    }

    // Looks up a required child of the inflated layout, failing fast when the layout lacks it
    private fun <T : View> requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * The state is stored before binding because the runnable posted in handleShowMore and the
     * click listeners compare against or read this field.
     */
    override fun bindState(state: NewReviewItem.State) {
        this.state = state
        bindWidgetState(state)
    }

    /**
     * The state is in answer mode when answerData is present, and in review mode otherwise. The
     * presence of either footer button state selects the newer footer (the "New" helpers);
     * otherwise the older likes and dislikes footer is used.
     */
    private fun bindWidgetState(state: NewReviewItem.State) {
        // authorAndDateInfo is destructured into its first two components, the author name and the
        // date text.
        val (authorName, date) = state.authorAndDateInfo
        val isAnswer = state.answerData != null
        // Both branches post the collapse check, and it runs after the reply and footer updates
        // below, so the measured height includes them.
        if (isAnswer) bindAnswer(state) else bindReview(state)
        val hasFooterButtons = state.actionButtonState != null || state.reactionButtonState != null

        // With no footer buttons, setReply is told isWithoutDislike is true, which in answer mode
        // allows the shop label. A null reply hides the reply block.
        state.reply?.let { setReply(it, !hasFooterButtons) } ?: run {
            binding.newReviewReplyContainer.isVisible = false
        }
        if (hasFooterButtons) {
            updateFooterButtonsNew(state)
            updateWidgetDetailsNew()
            updateFooterTitleNew(authorName, date)
        } else {
            updateFooterButtons(state)
            updateWidgetDetails()
            updateFooterTitle(authorName, date)
        }
        // Only an answer that also has footer buttons gets the alternative padding preset.
        setPaddingRect(if (isAnswer && hasFooterButtons) DpRectPresets.presetRect109 else DpRectPresets.presetRect100)
    }

    /**
     * Fills the view for an answer: the rating, criteria and brand label are hidden, and the
     * impression text area shows answerText without its heading. The return value is the result of
     * posting the collapse check.
     */
    private fun bindAnswer(state: NewReviewItem.State): Boolean {
        with(binding) {
            newReviewLabelBrandResponse.visibility = View.GONE
            newReviewLlCriteriasContainer.visibility = View.GONE
            newReviewShowMoreContainerGradient.foreground = null
            newReviewRatingBar.visibility = View.GONE
            // A null preview state hides the product title and delimiter.
            state.previewProductTitleState?.let {
                newReviewProductTitle.bindState(it)
                newReviewProductTitle.isVisible = true
                newReviewProductDelimiter.isVisible = true
            } ?: run {
                newReviewProductTitle.isVisible = false
                newReviewProductDelimiter.isVisible = false
            }
            // A null photosForQuestions hides the grid and leaves the adapter's previous items in
            // place; a non-null list, even an empty one, shows the grid.
            val photosForQuestions = state.photosForQuestions
            if (photosForQuestions != null) {
                newReviewImages.visibility = View.VISIBLE
                recyclerAdapter.bindState(photosForQuestions)
            } else {
                newReviewImages.visibility = View.GONE
            }
            newReviewProductImpression.visibility = View.GONE
            newReviewProductImpressionText.text = state.answerData?.answerText
            // The strengths and weaknesses headings and texts show only for non-empty strings, so
            // a null data hides all four.
            newReviewProductStrengths.visibility = if (state.data?.strengths.isNullOrEmpty()) View.GONE else View.VISIBLE
            newReviewsProductWeaknesses.visibility = if (state.data?.weaknesses.isNullOrEmpty()) View.GONE else View.VISIBLE
            newReviewProductStrengthsText.visibility = if (state.data?.strengths.isNullOrEmpty()) View.GONE else View.VISIBLE
            newReviewsProductWeaknessesText.visibility = if (state.data?.weaknesses.isNullOrEmpty()) View.GONE else View.VISIBLE
            newReviewProductStrengthsText.text = state.data?.strengths
            newReviewsProductWeaknessesText.text = state.data?.weaknesses
            bindSize(state)
            // data.size is a string resource id: null hides the size-match row, and otherwise the
            // resource is resolved into the solution text.
            newReviewSizeMatch.visibility = if (state.data?.size == null) View.GONE else View.VISIBLE
            newReviewSizeMatchSolution.visibility = if (state.data?.size == null) View.GONE else View.VISIBLE
            newReviewSizeMatchSolution.text = state.data?.size?.let { context.getString(it) }
            return handleShowMore(state)
        }
    }

    /**
     * Fills the view for a review: criteria, star rating, photos, impression text, strengths,
     * weaknesses and size match. It returns whether the collapse check was queued.
     */
    private fun bindReview(state: NewReviewItem.State): Boolean {
        with(binding) {
            fillCriterias(state)
            newReviewLabelBrandResponse.visibility = View.GONE
            newReviewShowMoreContainerGradient.foreground = null
            // A null data or rating shows zero stars.
            newReviewRatingBar.bindState(RatingItem.State(
                id = "new_review_rating_state",
                size = RatingItem.Size.SMALL,
                value = state.data?.rating.orZero().toFloat()
            ))
            newReviewRatingBar.visibility = View.VISIBLE
            state.previewProductTitleState?.let {
                newReviewProductTitle.bindState(it)
                newReviewProductTitle.isVisible = true
                newReviewProductDelimiter.isVisible = true
            } ?: run {
                newReviewProductTitle.isVisible = false
                newReviewProductDelimiter.isVisible = false
            }
            // The adapter is rebound only for a non-empty list; an empty list just hides the grid.
            newReviewImages.visibility = if (state.photos.isEmpty()) View.GONE else View.VISIBLE
            if (state.photos.isNotEmpty()) {
                recyclerAdapter.bindState(state.photos)
            }
            bindSize(state)
            newReviewProductImpression.visibility = View.VISIBLE
            newReviewProductImpressionText.text = state.data?.text
            newReviewProductStrengths.visibility = if (state.data?.strengths.isNullOrEmpty()) View.GONE else View.VISIBLE
            newReviewsProductWeaknesses.visibility = if (state.data?.weaknesses.isNullOrEmpty()) View.GONE else View.VISIBLE
            newReviewProductStrengthsText.visibility = if (state.data?.strengths.isNullOrEmpty()) View.GONE else View.VISIBLE
            newReviewsProductWeaknessesText.visibility = if (state.data?.weaknesses.isNullOrEmpty()) View.GONE else View.VISIBLE
            newReviewProductStrengthsText.text = state.data?.strengths
            newReviewsProductWeaknessesText.text = state.data?.weaknesses
            newReviewSizeMatch.visibility = if (state.data?.size == null) View.GONE else View.VISIBLE
            newReviewSizeMatchSolution.visibility = if (state.data?.size == null) View.GONE else View.VISIBLE
            newReviewSizeMatchSolution.text = state.data?.size?.let { context.getString(it) }
            return handleShowMore(state)
        }
    }

    /**
     * Rebuilds the criteria list from scratch on every bind; removing old children first keeps
     * rebinds from accumulating rows.
     */
    private fun fillCriterias(state: NewReviewItem.State) {
        with(binding) {
            val list = state.criterias
            newReviewLlCriteriasContainer.removeAllViews()
            // Criteria show only when isReviews3Criterias is true and the list is non-empty;
            // otherwise the container is emptied and hidden.
            if (state.isReviews3Criterias.not() || list.isNullOrEmpty()) {
                newReviewLlCriteriasContainer.isVisible = false
                return
            }
            newReviewLlCriteriasContainer.isVisible = true
            // Each criterion adds two text rows, its name and then its first value, with ids
            // "<criteria id>_title" and "<criteria id>_match". A criterion with no values gets an
            // empty value row.
            list.forEach { criteria ->
                DmTextItemView(newReviewLlCriteriasContainer.context).also {
                    newReviewLlCriteriasContainer.addView(it)
                }.bindState(
                    DmTextItem.State(
                        id = "${criteria.id}_title",
                        text = criteria.name.orEmpty(),
                        appearance = R.style.Regular_100_BaseNormal,
                        padding = DpRectPresets.presetRect059
                    )
                )
                DmTextItemView(newReviewLlCriteriasContainer.context).also {
                    newReviewLlCriteriasContainer.addView(it)
                }.bindState(
                    DmTextItem.State(
                        id = "${criteria.id}_match",
                        text = criteria.values?.firstOrNull().orEmpty(),
                        appearance = R.style.Regular_100_BaseDark,
                        padding = DpRectPresets.presetRect059
                    )
                )
            }
        }
    }

    /**
     * The title row follows the visibility of the text row, which shows when either color or size
     * is non-empty.
     */
    private fun bindSize(state: NewReviewItem.State) {
      with(binding) {
          newReviewSizeAndColor.visibility = if (state.color.isNullOrEmpty().not() || state.size.isNullOrEmpty().not()) {
              View.VISIBLE
          } else {
              View.GONE
          }
          newReviewSizeAndColorTitle.visibility = if (newReviewSizeAndColor.visibility == View.VISIBLE) {
              View.VISIBLE
          } else {
              View.GONE
          }
          // For example, size "M" and color "red" give the size label, " M, ", the color label and
          // " red". A color alone starts with the color label capitalised, because it then opens
          // the line.
          newReviewSizeAndColor.text = if (state.color.isNullOrEmpty().not() && state.size.isNullOrEmpty().not()) {
              context.getString(R.string.all_review_size) + " " + state.size + ", " + context.getString(R.string.all_review_color) + " " + state.color
          } else if (state.color.isNullOrEmpty().not()) {
              context.getString(R.string.all_review_color).capitalizeFirst() + " " + state.color
          } else if (state.size.isNullOrEmpty().not()) {
              context.getString(R.string.all_review_size) + " " + state.size
          } else {
              ""
          }
      }
    }

    // Collapses long reviews once the container has been measured
    private fun handleShowMore(state: NewReviewItem.State): Boolean = with(binding) {
        // The container is reset to wrap its content except when a reaction was clicked on a
        // collapsed review, so that the posted check measures the full text height.
        if (!(state.isEstimateClicked && state.isCollapsed)) setHeight(ViewGroup.LayoutParams.WRAP_CONTENT, newReviewShowMoreContainer)
        // Posting defers the decision until after layout, when the container's height is known.
        newReviewShowMoreContainer.post {
            // A recycled view may have been rebound before this runs; comparing by identity drops
            // checks made for an older state.
            if (this@NewReviewView.state !== state) return@post
            when {
                // Content that must not collapse is always shown in full, and the state records it
                // as expanded.
                !state.isCanCollapse -> {
                    openText(state.reply)
                    state.isCollapsed = false
                }

                // After a like or dislike on a collapsed review, it stays collapsed without being
                // measured again.
                state.isEstimateClicked && state.isCollapsed -> {
                    hideText()
                }

                // Only content taller than the limit by at least one pixel collapses here. A
                // container clamped to DP330 by an earlier hideText was set back to wrap its
                // content above, so it is measured afresh.
                newReviewShowMoreContainer.height - 1 >= DP330 && state.isCollapsed -> {
                    hideText()
                }

                else -> {
                    openText(state.reply)
                    state.isCollapsed = false
                }
            }
        }
    }

    /**
     * Clamps the text to the fixed height, overlays the gradient, hides the reply and shows the
     * "show more" label. It marks whichever state is currently bound as collapsed.
     */
    private fun hideText() = with(binding) {
        setHeight(DP330, newReviewShowMoreContainer)
        newReviewShowMoreContainerGradient.foreground = ContextCompat.getDrawable(context, R.drawable.ic_review_gradient)
        newReviewReplyContainer.visibility = View.GONE
        newReviewShowMore.visibility = View.VISIBLE
        state?.let { it.isCollapsed = true }
    }

    /**
     * Reverses hideText, and rebinds a non-null reply with isWithoutDislike false, which never
     * shows the shop label in answer mode.
     */
    private fun openText(reply: ReviewReply?) = with(binding) {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT, newReviewShowMoreContainer)
        newReviewShowMoreContainerGradient.foreground = null
        reply?.let { setReply(it, false) }
        newReviewShowMore.visibility = View.GONE
    }

    private fun setListeners() = with(binding) {
        newReviewActionClickContainer.setOnDebouncedClickListener { onMoreClicked() }
        // The container and the label both expand the text, but only while the label is visible,
        // which is only while the text is collapsed; the state is then marked as expanded.
        newReviewShowMoreContainer.setOnDebouncedClickListener { state?.let {
            if (newReviewShowMore.isVisible) {
                openText(it.reply); it.isCollapsed = false
            }
        } }
        newReviewShowMore.setOnDebouncedClickListener { state?.let {
            if (newReviewShowMore.isVisible) {
                openText(it.reply); it.isCollapsed = false
            }
        } }
        reviewReactionLike.setOnDebouncedClickListener { onLikeClicked() }
        reviewReactionDislike.setOnDebouncedClickListener { onDislikeClicked() }
    }

    /**
     * For an answer, the callback receives the answer id and whether the current customer wrote it
     * (null counts as false). For a review, it receives the author id, review id and product id.
     */
    private fun onMoreClicked() {
        if (state?.answerData != null) {
            state?.onAnswerMoreActionClick?.invoke(state?.answerData?.answerId, state?.answerData?.isCurrentCustomerAuthor == true)
        } else {
            state?.onMoreActionClick?.invoke(state?.author?.id, state?.id, state?.product?.id)
        }
    }

    /**
     * For an answer, this sends LIKE unless the customer already likes it, in which case it sends
     * null. For example, DISLIKE or no reaction becomes LIKE, and LIKE becomes null.
     */
    private fun onLikeClicked() {
        state?.let {
            if (it.answerData != null) {
                it.onCustomerReactionClick?.invoke(it.answerData?.answerId, if (it.customerLike != CustomerLike.LIKE || it.customerLike == null) CustomerLike.LIKE else null)
            } else {
                // For a review, the action is DELETE if the customer already likes it, otherwise
                // LIKE. It is sent with the product, the review id, the rating as a float (zero
                // when absent) and the photo count.
                it.estimateClick?.invoke(
                    if (state?.customerLike == CustomerLike.LIKE) DELETE else LIKE,
                    it.product,
                    it.id,
                    it.data?.rating.orZero().toFloat(),
                    it.photos.count()
                )
            }
            // The flag makes the next handleShowMore keep a collapsed review collapsed; the helper
            // receives the id of the item that was clicked.
            it.isEstimateClicked = true
            reactionsDelegate.clickedItemId = it.id
        }
    }

    /**
     * Mirrors onLikeClicked with DISLIKE: a repeated dislike sends null for an answer, or DELETE
     * for a review.
     */
    private fun onDislikeClicked() {
        state?.let {
            if (it.answerData != null) {
                it.onCustomerReactionClick?.invoke(it.answerData?.answerId, if (it.customerLike != CustomerLike.DISLIKE || it.customerLike == null) CustomerLike.DISLIKE else null)
            } else {
                it.estimateClick?.invoke(
                    if (state?.customerLike == CustomerLike.DISLIKE) DELETE else DISLIKE,
                    it.product,
                    it.id,
                    it.data?.rating.orZero().toFloat(),
                    it.photos.count()
                )
            }
            it.isEstimateClicked = true
            reactionsDelegate.clickedItemId = it.id
        }
    }

    /**
     * Fills the reply block. A null or empty reply text returns at once, leaving those views as
     * the previous bind left them.
     */
    private fun setReply(
        reply: ReviewReply,
        isWithoutDislike: Boolean
    ) {
        with(binding) {
            if (reply.text.isNullOrEmpty()) return
            // In answer mode only a reply whose origin, lower-cased, is "shop" changes anything
            // here; the shop label appears only when isWithoutDislike is true.
            if (state?.answerData != null) {
                if (reply.origin?.toRuLower() == "shop") {
                    if (isWithoutDislike) {
                        // The label id combines a fixed prefix with the answer index, so each
                        // answer gets a distinct label id.
                        val labelState = LabelItem.State("LabelItemShop" + state?.answerData?.answerIndex, context.getString(R.string.review_shop_answer_responce))
                        newReviewLabelBrandResponse.bindState(labelState)
                        newReviewLabelBrandResponse.isVisible = true
                    }
                    newReviewImagesAuthor.setMarginStart(dpToPx(Dp(16f)))
                    newReviewImagesAuthorImage.isVisible = false
                    // A transparent image replaces any icon left over from a recycled bind.
                    newReviewImagesAuthorImage.setImageResource(android.R.color.transparent)
                }
            } else {
                newReviewLabelBrandResponse.isVisible = false
                newReviewReplyContainer.isVisible = true
                // Origins are matched exactly and in upper case here. SHOP and CUSTOMER get the
                // same label with no icon and a 16 dp margin, and any other unlisted origin leaves
                // the author views as they were.
                when (reply.origin) {
                    "SHOP" -> {
                        newReviewImagesAuthor.text = context.getString(R.string.review_shop_answer)
                        newReviewImagesAuthor.setMarginStart(dpToPx(Dp(16f)))
                        newReviewImagesAuthorImage.isVisible = false
                        newReviewImagesAuthorImage.setImageResource(android.R.color.transparent)
                    }
                    "CUSTOMER" -> {
                        newReviewImagesAuthor.text = context.getString(R.string.review_shop_answer)
                        newReviewImagesAuthor.setMarginStart(dpToPx(Dp(16f)))
                        newReviewImagesAuthorImage.isVisible = false
                        newReviewImagesAuthorImage.setImageResource(android.R.color.transparent)
                    }
                    "ADMIN" -> {
                        // For an ADMIN reply, answerOwner chooses the icon and the label text,
                        // with an 8 dp margin next to the icon. One owner gets an empty label, and
                        // a null or unlisted owner hides the whole reply block.
                        when (state?.answerOwner) {
                            NewReviewItem.AnswerOwner.DM -> {
                                newReviewImagesAuthor.setMarginStart(dpToPx(Dp(8f)))
                                newReviewImagesAuthor.text = context.getString(R.string.review_dm)
                                newReviewImagesAuthorImage.isVisible = true
                                newReviewImagesAuthorImage.setImageResource(R.drawable.ic_dm_reply)
                            }
                            NewReviewItem.AnswerOwner.ZOO -> {
                                newReviewImagesAuthor.setMarginStart(dpToPx(Dp(8f)))
                                newReviewImagesAuthor.text = context.getString(R.string.review_zoo)
                                newReviewImagesAuthorImage.setImageResource(R.drawable.ic_zoo_reply)
                                newReviewImagesAuthorImage.isVisible = true
                            }
                            NewReviewItem.AnswerOwner.ESHE -> {
                                newReviewImagesAuthor.setMarginStart(dpToPx(Dp(8f)))
                                newReviewImagesAuthor.text = ""
                                newReviewImagesAuthorImage.setImageResource(R.drawable.ic_eshe_reply)
                                newReviewImagesAuthorImage.isVisible = true
                            }
                            else -> {
                                newReviewReplyContainer.isVisible = false
                                newReviewImagesAuthor.text = null
                                newReviewImagesAuthorImage.isVisible = false
                                newReviewImagesAuthorImage.setImageResource(android.R.color.transparent)
                            }
                        }
                    }

                    else -> Unit
                }
                newReviewImagesText.text = reply.text
                // The ISO date-time is parsed and formatted with day, month name and year; a null
                // time keeps the previous date text.
                reply.time?.let {
                    newReviewImagesDate.text = DateUtils2.parseIsoDateTime(it).let { DateUtils2.dayMonthYearNameFormat.format(it) }
                }
            }
        }
    }

    /**
     * The older footer shows the like and dislike reactions and the more-actions tap area and
     * hides both buttons. Counts come from the answer first and then the review, default to zero
     * and are passed as strings.
     */
    private fun updateFooterButtons(state: NewReviewItem.State) = with(binding) {
        newReviewActionButton.isVisible = false
        newReviewReactionButton.isVisible = false
        // The more-actions area is hidden only when answerData exists and showMore is false;
        // reviews always show it.
        newReviewActionClickContainer.isVisible = state.answerData?.showMore != false
        reviewReactionsGroup.visibility = View.VISIBLE
        reactionsDelegate.bind(
            state.id,
            (state.answerData?.likes ?: state.data?.likes).orZeroInt().toString(),
            reviewReactionLike,
            (state.answerData?.dislikes ?: state.data?.dislikes).orZeroInt().toString(),
            reviewReactionDislike,
            state.customerLike
        )
    }

    /**
     * The newer footer hides the reaction group and the tap area and uses the reaction and action
     * buttons.
     */
    private fun updateFooterButtonsNew(state: NewReviewItem.State) = with(binding) {
        newReviewActionClickContainer.isVisible = false
        reviewReactionsGroup.isVisible = false
        val customerLike = state.customerLike
        animationDelegate.bind(state.id, newReviewReactionButton, customerLike)
        // The copy's onClick calls the click handler on the state's own reactionButtonState, which
        // is not changed, so it calls the original handler and does not recurse. Before that it
        // records the clicked id and sets isEstimateClicked.
        val reactionButtonState = state.reactionButtonState?.copy(
            onClick = { buttonState ->
                animationDelegate.clickedItemId = state.id
                state.isEstimateClicked = true
                state.reactionButtonState?.onClick?.invoke(buttonState)
            },
        )
        newReviewReactionButton.run {
            reactionButtonState?.let {
                bindState(it)
                isVisible = true
            } ?: run { isVisible = false }
        }
        // The action button shows only when actionButtonState exists and showMore is not false; a
        // null answerData counts as not false, so reviews show it.
        newReviewActionButton.isVisible = state.actionButtonState?.let {
            newReviewActionButton.bindState(it)
            state.answerData?.showMore != false
        } == true
    }

    private fun updateFooterTitle(authorName: String?, date: String?) = with(binding) {
        newReviewPublishedTitle.isVisible = false
        newReviewAuthorName.isVisible = true
        newReviewAuthorName.text = authorName.orEmpty()
        newReviewPublishedTime.isVisible = true
        newReviewPublishedTime.text = date.orEmpty()
    }

    /**
     * Joins the non-null date and author with a padded middle dot, for example "D  ·  A". If both
     * are null, the text is empty and the title is hidden.
     */
    private fun updateFooterTitleNew(authorName: String?, date: String?) = with(binding) {
        newReviewAuthorName.isVisible = false
        newReviewPublishedTime.isVisible = false
        newReviewPublishedTitle.apply {
            text = listOfNotNull(date, authorName).joinToString("  \u00b7  ")
            isVisible = text.isNotBlank()
        }
    }

    /**
     * Spacing and smaller, lighter text for the older footer layout; it also hides the
     * size-and-color title, overriding bindSize.
     */
    private fun updateWidgetDetails() = with(binding) {
        newReviewSizeAndColorTitle.isVisible = false
        newReviewSizeAndColor.setTopMargin(dpToPx(Dp(8f)))
        newReviewSizeAndColor.setTextStyle(TextStyleToken.Regular.f70 + ColorToken.Base.normal)
        newReviewSizeMatch.setTopMargin(dpToPx(Dp(8f)))
        newReviewSizeMatch.setTextStyle(TextStyleToken.Regular.f70 + ColorToken.Base.normal)
        newReviewSizeMatch.text = context.getString(R.string.new_reviews_size_match)
        newReviewSizeMatchSolution.setTopMargin(dpToPx(Dp(8f)))
    }

    /**
     * Spacing and larger, darker text for the newer footer layout, with a bold size-match heading
     * and its alternative wording.
     */
    private fun updateWidgetDetailsNew() = with(binding) {
        newReviewSizeAndColor.setTopMargin(dpToPx(Dp(4f)))
        newReviewSizeAndColor.setTextStyle(TextStyleToken.Regular.f100 + ColorToken.Base.dark)
        newReviewSizeMatch.setTopMargin(dpToPx(Dp(16f)))
        newReviewSizeMatch.text = context.getString(R.string.new_reviews_size_match_new)
        newReviewSizeMatch.setTextStyle(TextStyleToken.Bold.f125 + ColorToken.Base.dark)
        newReviewSizeMatchSolution.setTopMargin(dpToPx(Dp(4f)))
    }
}
