/*
 * Renders one review list entry, either a customer review or an answer to a question, into an
 * inflated constraint layout, and sends taps back through callbacks carried on the state.
 * bindState stores the state and hands it to bindAnswer when answerData is present, otherwise to
 * bindReview. Both fill the product title, photos, size and color line, texts, reply block,
 * reactions, author name and date. Each bind then posts a task that measures the text container
 * after layout and either clamps it to DP330 under a gradient through hideText or expands it
 * through openText. The stored state object is shared with the click listeners, and its
 * isCollapsed and isEstimateClicked flags are written back here so that a later rebind of the same
 * object keeps the collapsed choice.
 */
package ru.melvilor.dmbonus.newreviews.ui.newreview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.gms.internal.ads.cn
import com.google.android.gms.internal.ads.gn
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.ext.capitalizeFirst
import ru.melvilor.dmbonus.ext.inflater
import ru.melvilor.dmbonus.ext.lowercased
import ru.melvilor.dmbonus.ext.setLayoutHeight
import ru.melvilor.dmbonus.ext.setOnSingleClickListener
import ru.melvilor.dmbonus.ext.setStartMargin
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewReply
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionBindDelegate
import ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItemView
import ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItemView
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.ui.text.TextItemView
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.label.LabelItemView
import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.uikit.rating.RatingItemView
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.Sites
import ru.melvilor.dmbonus.utils.time.DateDayResolver
import ru.melvilor.dmbonus.zoo.R as baseR

/**
 * Item view for NewReviewItem; it implements NewReviewItem.View so whatever drives the list can
 * push states into it through bindState.
 */
class NewReviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NewReviewItem.View {

    /**
     * Inflates the layout into this view before the findViewById property initializers below run.
     * Kotlin runs init blocks and initializers in declaration order, so this block must stay above
     * them. The layout params give full width and a height that wraps the content.
     */
    init {
        inflater().inflate(R.layout.new_review_layout, this, true)
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Last state passed to bindState, or null before the first bind; the listeners return early
     * while it is null. Posted layout tasks compare against it by identity to drop work for a
     * state that has since been replaced.
     */
    private var state: NewReviewItem.State? = null
    private val previewProductTitle: ReviewProductTitleItemView = findViewById(R.id.new_review_product_title)
    private val previewProductDelimiter: View = findViewById(R.id.new_review_product_delimiter)
    private val labelResponse: LabelItemView = findViewById(R.id.new_review_label_brand_response)
    private val ratingBar: RatingItemView = findViewById(R.id.new_review_rating_bar)
    private val sizeAndColorText: TextView = findViewById(R.id.new_review_size_and_color)
    private val sizeMatchText: TextView = findViewById(R.id.new_review_size_match)
    private val sizeMatchSolutionText: TextView = findViewById(R.id.new_review_size_match_solution)

    private val impressionLabelTextView: TextView = findViewById(R.id.new_review_product_impression)
    private val impressionTextView: TextView = findViewById(R.id.new_review_product_impression_text)

    private val strengthsLabelTextView: TextView = findViewById(R.id.new_review_product_strengths)
    private val strengthsTextView: TextView = findViewById(R.id.new_review_product_strengths_text)

    private val weaknessesLabelTextView: TextView = findViewById(R.id.new_reviews_product_weaknesses)
    private val weaknessesTextView: TextView = findViewById(R.id.new_reviews_product_weaknesses_text)

    private val textContainer: LinearLayout = findViewById(R.id.new_review_text_container)
    private val replyArrow: ImageView = findViewById(R.id.new_review_reply_arrow)
    private val replyContainer: LinearLayout = findViewById(R.id.new_review_reply_container)
    private val replyAuthor: TextView = findViewById(R.id.new_review_images_author)
    private val replyAuthorImage: ImageView = findViewById(R.id.new_review_images_author_image)
    private val replyText: TextView = findViewById(R.id.new_review_images_text)
    private val replyDate: TextView = findViewById(R.id.new_review_images_date)
    private val authorName: TextView = findViewById(R.id.new_review_author_name)
    private val reviewDate: TextView = findViewById(R.id.new_review_published_time)

    private val showMoreContainer: ConstraintLayout = findViewById(R.id.new_review_show_more_container)
    private val showMoreContainerGradient: FrameLayout = findViewById(R.id.new_review_show_more_container_gradient)
    private val showMore: TextView = findViewById(R.id.new_review_show_more)

    private val likeAnimation: ReviewReactionItemView = findViewById(R.id.review_reaction_like)
    private val dislikeAnimation: ReviewReactionItemView = findViewById(R.id.review_reaction_dislike)
    private val reviewReactionsGroup: Group = findViewById(R.id.review_reactions_group)

    private val moreAction: FrameLayout = findViewById(R.id.new_review_action_click_container)
    private val criteriasContainer: LinearLayout = findViewById(R.id.new_review_ll_criterias_container)

    /**
     * Holds the like and dislike binding for this view; setClickedItemId is called on it after
     * each reaction tap.
     */
    private val reactionsDelegate = ReviewReactionBindDelegate()

    private val imagesRecycler: RecyclerView = findViewById(R.id.new_review_images)
    /**
     * One adapter is reused across binds, and its bindState swaps in either the answer photos or
     * the review photos.
     */
    private val recyclerAdapter = RecyclerAdapter()

    init {

        // Photos go in a three-column grid; the decoration below adds 8dp above each cell and no
        // side or bottom spacing.
        imagesRecycler.layoutManager = GridLayoutManager(context, 3)
        imagesRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.set(0, DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(0), 0)
            }
        })
        imagesRecycler.adapter = recyclerAdapter
        (imagesRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Listeners are set only once and read this.state when tapped, so they act on whichever
        // state was bound last.
        setListeners()
    }

    /**
     * Fills the view for an answer. The rating, criteria, brand label and impression heading are
     * hidden, the answer text takes the place of the review text, and photos come from
     * photosForQuestions, or an empty list when that is null. The more-action visibility comes
     * from cn.b applied to answerData?.showMore.
     */
    private fun bindAnswer(state: NewReviewItem.State) {
        moreAction.isVisible = cn.b(state.answerData?.showMore)
        labelResponse.visibility = View.GONE
        criteriasContainer.visibility = View.GONE
        // Clears a gradient that an earlier collapsed bind left on a recycled view; hideText sets
        // it again if this state collapses.
        showMoreContainerGradient.foreground = null

        ratingBar.visibility = View.GONE

        // The product title and its delimiter are always shown or hidden together.
        state.previewProductTitleState?.let {
            previewProductTitle.bindState(it)
            previewProductTitle.visibility = View.VISIBLE
            previewProductDelimiter.visibility = View.VISIBLE
        } ?: run {
            previewProductTitle.visibility = View.GONE
            previewProductDelimiter.visibility = View.GONE
        }

        recyclerAdapter.bindState(state.photosForQuestions.orEmpty())
        impressionLabelTextView.visibility = View.GONE
        impressionTextView.text = state.answerData?.answerText

        // Each heading is visible only when its text is non-empty, so an empty string hides the
        // block just as null does.
        strengthsLabelTextView.isVisible = !state.data?.strengths.isNullOrEmpty()
        weaknessesLabelTextView.isVisible = !state.data?.weaknesses.isNullOrEmpty()
        strengthsTextView.isVisible = !state.data?.strengths.isNullOrEmpty()
        weaknessesTextView.isVisible = !state.data?.weaknesses.isNullOrEmpty()
        strengthsTextView.text = state.data?.strengths
        weaknessesTextView.text = state.data?.weaknesses


        bindSize(state)

        sizeMatchText.isVisible = state.data?.size != null
        sizeMatchSolutionText.isVisible = state.data?.size != null
        // size holds a string resource id that is resolved here; when it is null, both size match
        // views are hidden.
        sizeMatchSolutionText.text = state.data?.size?.let { context.getString(it) }

        // Decides whether the text stays collapsed once the container is laid out
        if (!(state.isEstimateClicked && state.isCollapsed)) showMoreContainer.setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // The decision is posted so it runs after layout, when showMoreContainer.height reflects
        // the text just bound. The height is reset to wrap content first, except when the user has
        // reacted while the text was collapsed; then the DP330 clamp stays so that a reaction tap
        // does not expand the text.
        showMoreContainer.post {
            // In a recycled list the view may be rebound before this runs; the identity check
            // drops the task for the stale state.
            if (this@NewReviewView.state !== state) return@post
            // Branch order matters. A state that cannot collapse is always expanded, and a
            // reaction tap on collapsed text keeps it collapsed without measuring. Only after
            // those two checks does the measured height decide.
            when {
                !state.isCanCollapse -> {
                    openText(state.reply)
                    state.isCollapsed = false
                }
                state.isEstimateClicked && state.isCollapsed -> {
                    hideText()
                }
                // This is a strict check: height must exceed DP330 by at least one pixel. A
                // container clamped to DP330 by hideText was set back to wrap its content above,
                // so it is measured afresh.
                showMoreContainer.height - 1 >= DP330 &&
                        state.isCollapsed -> {
                    hideText()
                }
                else -> {
                    openText(state.reply)
                    state.isCollapsed = false
                }
            }
        }
        // With no reply, both the arrow and the reply container are hidden; hideText also hides
        // them when the text collapses.
        state.reply?.let {
            setReply(it)
        } ?: run {
            replyArrow.visibility = View.GONE
            replyContainer.visibility = View.GONE
        }

        bindReviewReactions(state)

        if (state.isAnonymous) {
            authorName.text = context.getString(baseR.string.new_reviews_answer_write_is_anonymous)
        } else {
            // Shows the first word and the initial of the second, so "First Last" becomes "First
            // L.". A one-word name gives "First " with a trailing space, and a null or empty name
            // gives a single space.
            val name = (state.answerData?.authorName ?: "").split(" ")
            val firstName = name.getOrNull(0) ?: ""
            val lastNameSymbol = ((name.getOrNull(1)) ?: "").getOrNull(0)?.toString() ?: ""
            authorName.text = "$firstName ${if (lastNameSymbol.isNotEmpty()) "$lastNameSymbol." else lastNameSymbol}"
        }

        // A null reviewCreated, or a null result at any step of the chain, leaves the date text
        // null.
        reviewDate.text = state.reviewCreated
            ?.let { DateDayResolver.parseDate(it) }
            ?.let { DateDayResolver.formatDate(it) }
    }

    /**
     * Fills the view for a customer review. The more-action button and rating are always shown,
     * the criteria rows are rebuilt, the impression heading appears above data.text, and
     * state.photos feeds the grid. The steps mirror bindAnswer, so views that an earlier answer
     * bind hid are set again here.
     */
    private fun bindReview(state: NewReviewItem.State) {
        moreAction.visibility = View.VISIBLE
        fillCriterias(state)

        labelResponse.visibility = View.GONE
        showMoreContainerGradient.foreground = null

        // The rating id is a constant because each item has exactly one rating view; the value
        // comes from gn.h applied to data.rating.
        ratingBar.bindState(
            RatingItem.State(
                id = "new_review_rating_state",
                size = RatingItem.Size.SIZE_16,
                rateValue = gn.h(state.data?.rating)
            )
        )
        ratingBar.visibility = View.VISIBLE

        state.previewProductTitleState?.let {
            previewProductTitle.bindState(it)
            previewProductTitle.visibility = View.VISIBLE
            previewProductDelimiter.visibility = View.VISIBLE
        } ?: run {
            previewProductTitle.visibility = View.GONE
            previewProductDelimiter.visibility = View.GONE
        }

        recyclerAdapter.bindState(state.photos)

        bindSize(state)

        impressionLabelTextView.visibility = View.VISIBLE
        impressionTextView.text = state.data?.text
        strengthsLabelTextView.isVisible = !state.data?.strengths.isNullOrEmpty()
        weaknessesLabelTextView.isVisible = !state.data?.weaknesses.isNullOrEmpty()
        strengthsTextView.isVisible = !state.data?.strengths.isNullOrEmpty()
        weaknessesTextView.isVisible = !state.data?.weaknesses.isNullOrEmpty()
        strengthsTextView.text = state.data?.strengths
        weaknessesTextView.text = state.data?.weaknesses

        sizeMatchText.isVisible = state.data?.size != null
        sizeMatchSolutionText.isVisible = state.data?.size != null
        sizeMatchSolutionText.text = state.data?.size?.let { context.getString(it) }

        // Decides whether the text stays collapsed once the container is laid out
        if (!(state.isEstimateClicked && state.isCollapsed)) showMoreContainer.setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // This is the same posted collapse decision as for answers, with the same stale-state
        // check.
        showMoreContainer.post {
            if (this@NewReviewView.state !== state) return@post
            when {
                !state.isCanCollapse -> {
                    openText(state.reply)
                    state.isCollapsed = false
                }
                state.isEstimateClicked && state.isCollapsed -> {
                    hideText()
                }
                // Example: if DP330 were 990 px, a container measuring 991 px with isCollapsed
                // true collapses, because 990 >= 990. A container measuring 990 px expands,
                // because 989 < 990.
                showMoreContainer.height - 1 >= DP330 &&
                        state.isCollapsed -> {
                    hideText()
                }
                else -> {
                    openText(state.reply)
                    state.isCollapsed = false
                }
            }
        }

        state.reply?.let {
            setReply(it)
        } ?: run {
            replyArrow.visibility = View.GONE
            replyContainer.visibility = View.GONE
        }

        bindReviewReactions(state)

        // Reviews and answers use different anonymous strings.
        if (state.isAnonymous) {
            authorName.text = context.getString(baseR.string.new_reviews_write_is_anonymous)
        } else {
            val name = (state.author?.name ?: "").split(" ")
            val firstName = name.getOrNull(0) ?: ""
            val lastNameSymbol = ((name.getOrNull(1)) ?: "").getOrNull(0)?.toString() ?: ""
            authorName.text = "$firstName ${if (lastNameSymbol.isNotEmpty()) "$lastNameSymbol." else lastNameSymbol}"
        }

        reviewDate.text = state.reviewCreated
            ?.let { DateDayResolver.parseDate(it) }
            ?.let { DateDayResolver.formatDate(it) }
    }

    /**
     * Shows the reactions group and binds the like and dislike counts as strings. The counts come
     * from answerData when it exists and from data otherwise, falling back to 0 when review data
     * is missing. customerLike passes the customer's own reaction.
     */
    private fun bindReviewReactions(state: NewReviewItem.State) {
        reviewReactionsGroup.visibility = View.VISIBLE

        reactionsDelegate.bind(
            id = state.id,
            likesCount = (if (state.answerData != null) state.answerData?.likes else state.data?.likes ?: 0).toString(),
            likeAnimationView = likeAnimation,
            dislikesCount = (if (state.answerData != null) state.answerData?.dislikes else state.data?.dislikes ?: 0).toString(),
            dislikeAnimationView = dislikeAnimation,
            customerReaction = state.customerLike
        )
    }

    /**
     * Builds one line from the size and the color. With both, it reads "<size label> M, <color
     * label> red". With the color alone, the color label is capitalized because it starts the
     * line. With the size alone, only the size part is shown. With neither, the view is hidden and
     * its text cleared.
     */
    private fun bindSize(state: NewReviewItem.State) {
        val color = state.color
        val size = state.size

        sizeAndColorText.isVisible = !color.isNullOrEmpty() || !size.isNullOrEmpty()
        when {
            !color.isNullOrEmpty() && !size.isNullOrEmpty() -> {
                sizeAndColorText.text =
                    "${context.getString(baseR.string.all_review_size)} ${state.size}, ${context.getString(
                        baseR.string.all_review_color)} ${state.color}"
            }
            !color.isNullOrEmpty() -> {
                sizeAndColorText.text =
                    "${context.getString(baseR.string.all_review_color).capitalizeFirst()} ${state.color}"
            }
            !size.isNullOrEmpty() -> {
                sizeAndColorText.text =
                    "${context.getString(baseR.string.all_review_size)} ${state.size}"
            }
            else -> {
                sizeAndColorText.text = ""
            }
        }
    }

    /**
     * Rebuilds the criteria rows from scratch on every review bind, removing old views first so a
     * recycled view keeps no rows from another item. Each criterion adds two TextItemViews, its
     * name and then its first value, so n criteria give 2n children. The rows are shown only when
     * isReviews3Criterias is set and the list is non-empty.
     */
    private fun fillCriterias(state: NewReviewItem.State) {
        val criterias = state.criterias

        criteriasContainer.removeAllViews()

        if (state.isReviews3Criterias && !criterias.isNullOrEmpty()) {
            criteriasContainer.visibility = View.VISIBLE

            criterias?.forEach {
                TextItemView(criteriasContainer.context).apply {
                    // Each view is added to the container before bindState is called on it.
                    criteriasContainer.addView(this)

                    bindState(
                        TextItem.State(
                            id = "${it.id}_title",
                            text = it.name.orEmpty(),
                            typeRes = baseR.style.Regular_100_GrayDark,
                            linksColorId = Colors.linkColor,
                        )
                    )
                }

                TextItemView(criteriasContainer.context).apply {
                    criteriasContainer.addView(this)

                    bindState(TextItem.State(
                        id = "${it.id}_match",
                        text = it.values?.firstOrNull().orEmpty(),
                        typeRes = baseR.style.Regular_100_Black,
                        linksColorId = Colors.linkColor,
                        )
                    )
                }
            }
        } else {
            criteriasContainer.visibility = View.GONE
        }
    }

    /**
     * Clamps the text container to DP330, lays the gradient over the cut edge, hides the reply
     * block and shows the show-more link. It also sets isCollapsed on the stored state. A rebind
     * of that state then skips measuring only if isEstimateClicked is also true.
     */
    private fun hideText() {
        showMoreContainer.setLayoutHeight(DP330)
        showMoreContainerGradient.foreground =
            ContextCompat.getDrawable(context, R.drawable.ic_review_gradient)
        replyArrow.visibility = View.GONE
        replyContainer.visibility = View.GONE
        showMore.visibility = View.VISIBLE
        state?.isCollapsed = true
    }

    /**
     * Undoes hideText by wrapping the content, removing the gradient, binding the reply again and
     * hiding the show-more link. Callers set isCollapsed to false themselves. A reply with empty
     * text stays hidden because setReply returns early.
     */
    private fun openText(reply: NewReviewReply?) {
        showMoreContainer.setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        showMoreContainerGradient.foreground = null
        reply?.let {
            setReply(it)
        }
        showMore.visibility = View.GONE
    }

    private fun setListeners() {
        // For an answer, passes the answer id and cn.b of isCurrentCustomerAuthor. For a review,
        // passes the author, review and product ids.
        moreAction.setOnSingleClickListener {
            val state = this.state ?: return@setOnSingleClickListener
            if (state.answerData != null) {
                state.onAnswerMoreActionClick?.invoke(
                    state.answerData?.answerId,
                    cn.b(state.answerData?.isCurrentCustomerAuthor)
                )
            } else {
                state.onMoreActionClick?.invoke(state.author?.id, state.id, state.product?.id)
            }
        }

        // Taps on the text area or on the link expand the text only while the link is visible, so
        // taps on text that is already expanded do nothing.
        showMoreContainer.setOnSingleClickListener {
            val state = this.state ?: return@setOnSingleClickListener
            if (showMore.visibility == View.VISIBLE) {
                openText(state.reply)
                state.isCollapsed = false
            }
        }

        showMore.setOnSingleClickListener {
            val state = this.state ?: return@setOnSingleClickListener
            if (showMore.visibility == View.VISIBLE) {
                openText(state.reply)
                state.isCollapsed = false
            }
        }

        // For an answer, tapping an answer that is already liked sends null to clear the reaction;
        // otherwise it sends LIKE. For a review, the action is DELETE when already liked and LIKE
        // otherwise, sent with the product, id, rating and photo count. Either way
        // isEstimateClicked is set, so the next rebind keeps collapsed text collapsed instead of
        // measuring it again.
        likeAnimation.setOnSingleClickListener {
            val state = this.state ?: return@setOnSingleClickListener
            if (state.answerData != null) {
                state.onCustomerReactionClick?.invoke(
                    state.answerData?.answerId,
                    if (state.customerLike == CustomerLike.LIKE && state.customerLike != null)
                        null
                    else CustomerLike.LIKE
                )
            } else {
                state.estimateClick?.invoke(
                    if (this.state?.customerLike == CustomerLike.LIKE) DELETE else LIKE,
                    state.product,
                    state.id,
                    gn.h(state.data?.rating),
                    state.photos.size
                )
            }
            state.isEstimateClicked = true
            reactionsDelegate.setClickedItemId(state.id)
        }

        // Mirrors the like handler with DISLIKE as the reaction.
        dislikeAnimation.setOnSingleClickListener {
            val state = this.state ?: return@setOnSingleClickListener
            if (state.answerData != null) {
                state.onCustomerReactionClick?.invoke(
                    state.answerData?.answerId,
                    if (state.customerLike == CustomerLike.DISLIKE && state.customerLike != null)
                        null
                    else CustomerLike.DISLIKE
                )
            } else {
                state.estimateClick?.invoke(
                    if (this.state?.customerLike == CustomerLike.DISLIKE) DELETE else DISLIKE,
                    state.product,
                    state.id,
                    gn.h(state.data?.rating),
                    state.photos.size
                )
            }
            state.isEstimateClicked = true
            reactionsDelegate.setClickedItemId(state.id)
        }
    }

    /**
     * Does nothing when the reply text is null or empty. For an answer state, only a reply whose
     * origin is "shop", in any letter case, changes views: the brand label appears and the arrow
     * and author image are hidden. For a review state, the reply container is shown and the author
     * line is chosen by an exact match on origin.
     */
    private fun setReply(reply: NewReviewReply) {
        if (reply.text.isNullOrEmpty()) {
            return
        } else if (state?.answerData != null) {
            if (reply.origin?.lowercased() == "shop") {
                labelResponse.bindState(
                    LabelItem.State(
                        id = "LabelItemShop${state?.answerData?.answerIndex}",
                        text = context.getString(baseR.string.review_shop_answer_responce)
                    )
                )
                labelResponse.visibility = View.VISIBLE
                replyArrow.visibility = View.GONE
                replyAuthor.setStartMargin(DimensionUtils.dpToPx(16))
                replyAuthorImage.visibility = View.GONE
                replyAuthorImage.setImageResource(android.R.color.transparent)
            }
        } else {
            labelResponse.visibility = View.GONE
            // INVISIBLE, unlike GONE, keeps the space the arrow takes in the layout.
            replyArrow.visibility = View.INVISIBLE
            replyContainer.visibility = View.VISIBLE
            reply.origin?.let {
                // A null origin, or one other than SHOP, CUSTOMER and ADMIN, leaves the author
                // views as they were.
                when (it) {
                    "SHOP", "CUSTOMER" -> {
                        replyAuthor.text = context.getString(baseR.string.review_shop_answer)
                        replyAuthor.setStartMargin(DimensionUtils.dpToPx(16))
                        replyAuthorImage.visibility = View.GONE
                        replyAuthorImage.setImageResource(android.R.color.transparent)
                    }
                    "ADMIN" -> {
                        // Admin replies pick their label and icon from the product's site, and the
                        // 8dp margin leaves room for the icon. A null or unmatched site hides the
                        // whole reply block.
                        val site = state?.product?.site
                        if (site == Sites.Site.DM.value) {
                            replyAuthor.setStartMargin(DimensionUtils.dpToPx(8))
                            replyAuthor.text = context.getString(baseR.string.review_dm)
                            replyAuthorImage.visibility = View.VISIBLE
                            replyAuthorImage.setImageResource(R.drawable.ic_dm_reply)
                        } else if (site == Sites.Site.ZOO.value) {
                            replyAuthor.setStartMargin(DimensionUtils.dpToPx(8))
                            replyAuthor.text = context.getString(baseR.string.review_zoo)
                            replyAuthorImage.setImageResource(R.drawable.ic_zoo_reply)
                            replyAuthorImage.visibility = View.VISIBLE
                        } else if (site == Sites.Site.ESHE.value) {
                            replyAuthor.setStartMargin(DimensionUtils.dpToPx(8))
                            // For this site the icon appears alone, with empty author text.
                            replyAuthor.text = ""
                            replyAuthorImage.setImageResource(R.drawable.ic_eshe_reply)
                            replyAuthorImage.visibility = View.VISIBLE
                        } else {
                            replyArrow.visibility = View.GONE
                            replyContainer.visibility = View.GONE
                            replyAuthor.text = null
                            replyAuthorImage.visibility = View.GONE
                            replyAuthorImage.setImageResource(android.R.color.transparent)
                        }
                    }
                }
            }
            replyText.text = reply.text
            reply.time?.let {
                replyDate.text = DateDayResolver.formatDate(DateDayResolver.parseDate(it))
            }
        }
    }

    /**
     * The state must be stored before binding, because setReply and hideText read this.state and
     * the posted tasks compare against it.
     */
    override fun bindState(state: NewReviewItem.State) {
        this.state = state
        state.answerData?.let {
            bindAnswer(state)
        } ?: run {
            bindReview(state)
        }
    }

    companion object {
        /**
         * Height in pixels of collapsed text, computed once for the class; it is also the
         * threshold above which text collapses.
         */
        private val DP330 = DimensionUtils.dpToPx(330)
        /**
         * Action strings passed to estimateClick for review reactions; DELETE is sent when the
         * tapped reaction is already the customer's own.
         */
        private const val LIKE = "LIKE"
        private const val DISLIKE = "DISLIKE"
        private const val DELETE = "DELETE"
    }
}
