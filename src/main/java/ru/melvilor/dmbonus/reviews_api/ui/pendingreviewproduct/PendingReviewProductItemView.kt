/*
 * Shows one product awaiting a review as a list row: it inflates its layout, keeps the last state
 * passed to bindState, and sends every tap to that state's onClick. Taps on the name or image, and
 * a rating picked in the embedded SelectRatingView, all go through onRatingClick. That method
 * reads the stored state, so taps before the first bindState do nothing.
 */
package ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class PendingReviewProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PendingReviewProductItem.View {

    private val image : ImageView
    private val name : TextView
    private val selectRating : SelectRatingView

    private var state : PendingReviewProductItem.State? = null

    init {
        inflate(context, R.layout.view_pending_review_product_item, this)

        // Fills the parent's width, and the height wraps the content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        image = findViewById(R.id.pending_review_product_image)
        name = findViewById(R.id.pending_review_product_name)
        selectRating = findViewById(R.id.pending_review_product_select_rating)

        // Clicking the name or the image opens the review without a preselected rating
        val clickListener: (View) -> Unit = { onRatingClick(0f) }
        name.setOnDebouncedClickListener(clickListener)
        image.setOnDebouncedClickListener(clickListener)
    }

    /**
     * Null logoUrl and productName are passed on as empty strings.
     */
    private fun onRatingClick(rating: Float) {
        state?.let {
            it.onClick(
                it.productId,
                it.logoUrl.orEmpty(),
                it.productName.orEmpty(),
                it.isProductOio,
                rating,
                it.isOwnTrade,
                it.goods
            )
        }
    }

    override fun bindState(state: PendingReviewProductItem.State) {
        this.state = state

        setBackgroundResource(state.background)
        // Margins (not padding) come from dpPadding, with each dp side converted to pixels.
        state.dpPadding.apply {
            this@PendingReviewProductItemView.setMargins(
                left.toPx(),
                top.toPx(),
                right.toPx(),
                bottom.toPx()
            )
        }

        name.text = state.productName
        if (!state.logoUrl.isNullOrEmpty()) {
            image.load(state.logoUrl)
        } else {
            // Clearing the drawable keeps a reused row from showing the image of an earlier
            // product.
            image.setImageDrawable(null)
        }
        // The copied state's callback is swapped for onRatingClick, so a picked rating (for
        // example 4f) reaches onClick with this row's product data.
        selectRating.bindState(state.selectRatingState.copy(ratingCallback = ::onRatingClick))
    }

}
