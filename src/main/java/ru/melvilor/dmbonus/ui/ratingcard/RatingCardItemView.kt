/*
 * Renders a product's rating card. bindState stores the state, then chooses the texts and the
 * review line's visibility by whether the review count is above zero, and sets the star bar from
 * the rounded rating. The small getters all read from the stored state. The one button sends a
 * click to the reviews callback or to the write-review callback by the same test, checked at click
 * time.
 */
package ru.melvilor.dmbonus.ui.ratingcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.FormatUtils.formatCount
import ru.melvilor.dmbonus.ext.onClick

class RatingCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RatingCardItem.View {

    /**
     * Set by bindState and read by every getter and by the click handler, so reading it before the
     * first bindState throws.
     */
    lateinit var state: RatingCardItem.State

    private val title: TextView
    private val ratingBar: AppCompatRatingBar
    private val reviewTitle: TextView
    private val reviewsTitle: TextView
    private val reviewsButton: View

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        inflater.inflate(R.layout.rating_card_view, this, true)
        title = findViewById(R.id.rating_card_title)
        ratingBar = findViewById(R.id.rating_card_rating_bar)
        reviewTitle = findViewById(R.id.rating_card_review_title)
        reviewsTitle = findViewById(R.id.rating_card_reviews_title)
        reviewsButton = findViewById(R.id.rating_card_review_button)

        // Opens the reviews when there are any, otherwise offers to write the first one
        reviewsButton.onClick {
            if (isReviewsPresent()) {
                state.reviewsClicked(getProductId(), getProductName(), getProductRating(), getReviewCount())
            } else {
                state.writeReviewClicked(getProductId(), getProductName())
            }
        }
    }

    private fun getProductId(): String = state.goods.id
    /**
     * A null title becomes an empty string, so both callbacks always receive a non-null name.
     */
    private fun getProductName(): String = state.goods.title.orEmpty()
    private fun getProductRating(): Float = state.goods.roundRating!!
    private fun getReviewCount(): Int = state.goods.reviewCount
    /**
     * This single test drives every branch in this view: a count of 3 takes the reviews path, and
     * a count of 0 takes the write-review path.
     */
    private fun isReviewsPresent(): Boolean = getReviewCount() > 0

    override fun bindState(state: RatingCardItem.State) {
        this.state = state

        title.text = resources.getString(if (isReviewsPresent()) R.string.product_card_rating else R.string.product_card_no_rating_and_reviews)

        reviewTitle.visibility = if (isReviewsPresent()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (isReviewsPresent()) {
            // getQuantityString picks the plural form from the raw count, and formatCount supplies
            // the text that fills the format argument.
            reviewTitle.text = resources.getQuantityString(R.plurals.rate, getReviewCount(), formatCount(getReviewCount()))
        }

        ratingBar.rating = getProductRating()

        // With reviews present, the plural review phrase is built first and then passed as the
        // argument of the read-reviews string.
        reviewsTitle.text = if (isReviewsPresent()) {
            resources.getString(R.string.product_card_read_reviews, resources.getQuantityString(R.plurals.review, getReviewCount(), formatCount(getReviewCount())))
        } else {
            resources.getString(R.string.product_card_add_review)
        }
    }
}
