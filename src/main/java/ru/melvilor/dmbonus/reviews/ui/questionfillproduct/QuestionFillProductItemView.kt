/*
 * Inflates the question card layout into this ConstraintLayout, keeps the child views it finds,
 * and fills them from a QuestionFillProductItem.State on each bindState. The last bound state is
 * stored, and the click listeners, set once in init, read it when a click happens, so they act on
 * the latest bind. A product click hands the productId back through onProductClick. A like or
 * dislike click goes through react, which records the item id in the shared
 * ReviewReactionBindHelper before it calls onCustomerReactionClick. Until the first bind, every
 * click does nothing because state is still null.
 */
package ru.melvilor.dmbonus.reviews.ui.questionfillproduct

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionBindHelper
import ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

/**
 * The question card at the top of a question's page: the product it is about (opens the product),
 * the question with its author, date and photos, like/dislike reactions, and the answer and
 * subscribe buttons.
 */
class QuestionFillProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionFillProductItem.View {

    /**
     * Null until the first bindState. The listeners read it at click time, so a rebound view
     * reports the question it now shows.
     */
    private var state: QuestionFillProductItem.State? = null
    /**
     * One helper serves both reaction views: react writes clickedItemId into it, and bindState
     * passes the counts and both views through it.
     */
    private val reactions = ReviewReactionBindHelper()
    /**
     * Adapter of the horizontal photo strip. It is attached once in init and given new items only
     * on binds that have photos.
     */
    private val photosAdapter = RecyclerAdapter()

    private val product: View
    private val image: ImageView
    private val productName: DmTextView
    private val text: DmTextView
    private val author: DmTextView
    private val date: DmTextView
    private val photos: RecyclerView
    private val like: ReviewReactionItemView
    private val dislike: ReviewReactionItemView
    private val createButton: ButtonItemView
    private val subscribeButton: ButtonItemView

    init {
        // Inflating with this view as the root attaches the layout's children here. The
        // findViewById calls below search those children, so they must come after this line.
        getLayoutInflater().inflate(R.layout.question_fill_product_item_view, this)
        product = findViewById(R.id.question_fill_product_cl_product)
        image = findViewById(R.id.question_fill_product_iv)
        productName = findViewById(R.id.question_fill_product_item_view_title)
        text = findViewById(R.id.question_fill_product_item_view_text)
        author = findViewById(R.id.question_fill_product_item_view_author_name)
        date = findViewById(R.id.question_fill_product_item_view_published_time)
        photos = findViewById(R.id.question_fill_product_item_view_images)
        like = findViewById(R.id.question_fill_product_item_view_like_container)
        dislike = findViewById(R.id.question_fill_product_item_view_dislike_container)
        createButton = findViewById(R.id.question_product_item_view_btn_create)
        subscribeButton = findViewById(R.id.question_product_item_view_btn_subscribe)
        // Full parent width and content height. A parent that adds this view without params of its
        // own keeps these.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        photos.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        photos.adapter = photosAdapter

        // state is read when the click happens, not when the listener is set, so a recycled view
        // opens the product of its current bind.
        product.setOnClickListener { state?.let { it.onProductClick(it.productId) } }
        like.setOnClickListener { react(CustomerLike.LIKE) }
        dislike.setOnClickListener { react(CustomerLike.DISLIKE) }
    }

    // The clicked id makes the next bind of this question animate its reaction.
    private fun react(like: CustomerLike) {
        // A reaction click before the first bind is dropped.
        val state = state ?: return
        reactions.clickedItemId = state.id
        state.onCustomerReactionClick(state.questionId, like)
    }

    override fun bindState(state: QuestionFillProductItem.State) {
        this.state = state
        image.load(state.imageUrl, placeholderResId = ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto)
        productName.text = state.productName
        text.text = state.questionText
        author.text = state.authorAndDateInfo.first
        date.text = state.authorAndDateInfo.second
        // A null photo list is treated as an empty one.
        val media = state.photos.orEmpty()
        photos.isVisible = media.isNotEmpty()
        // With no photos the strip is only hidden. The adapter keeps its previous items, which
        // stay out of sight until a later bind has photos.
        if (media.isNotEmpty()) photosAdapter.bindState(media)
        // Counts go in as plain toString text, so 12 likes show as "12". The id ties this bind to
        // the clickedItemId that react stored.
        reactions.bind(state.id, state.likeCount.toString(), like, state.dislikeCount.toString(), dislike, state.customerLike)
        createButton.bindState(state.createButtonState)
        subscribeButton.bindState(state.subscribeButtonState)
    }
}
