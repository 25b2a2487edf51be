/*
 * Inflates a row with a star bar and a review count for one goods entry. Taps on the count or on
 * the whole row forward to the bound state's ratingClicked. The init handlers read the lateinit
 * state lazily through computed properties, so bindState must run before any tap. bindState stores
 * the state first and then sets visibility from withRating and the review count.
 */
package ru.melvilor.dmbonus.ui.ratingitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.clickWithDebounce

class RatingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RatingItem.View {

    lateinit var state: RatingItem.State

    private val rating: AppCompatRatingBar
    private val count: TextView
    private val top: ViewGroup

    private val productId
        get() = state.goods.id

    private val productName
        get() = state.goods.title ?: ""

    /**
     * This throws when the goods have no rounded rating, both on any tap and on binding with
     * withRating true.
     */
    private val productRating
        get() = state.goods.roundRating!!

    private val reviewCount
        get() = state.goods.reviewCount

    private val isReviewsPresent
        get() = reviewCount > 0

    init {
        LayoutInflater.from(context).inflate(R.layout.rating_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rating = findViewById(R.id.rating_item_rating)
        count = findViewById(R.id.rating_item_reviews_count)
        top = findViewById(R.id.rating_item_top)

        count.clickWithDebounce { state.ratingClicked(productId, productName, productRating, reviewCount) }
        clickWithDebounce { state.ratingClicked(productId, productName, productRating, reviewCount) }
    }

    override fun bindState(state: RatingItem.State) {
        this.state = state
        if (state.withRating) {
            rating.visibility = View.VISIBLE
            rating.rating = productRating
            // The count is hidden unless reviewCount is above zero, so 0 reviews shows only the
            // stars.
            count.visibility = if (isReviewsPresent) View.VISIBLE else View.GONE
        } else {
            rating.visibility = View.GONE
            count.visibility = View.GONE
        }

        // The text is set even when the count is hidden, so it is current if a later bind shows
        // it.
        count.text = "$reviewCount"
    }
}
