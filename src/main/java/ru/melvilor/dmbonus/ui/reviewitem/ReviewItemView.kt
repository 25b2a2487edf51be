/*
 * Renders one review row and updates it on each bindState call. The init block inflates the layout
 * and looks up the child views once. bindState stores the state and runs the bind helpers, which
 * read the review and the collapsed flag from it. Collapsing limits the body to six lines and
 * hides the advantages and disadvantages blocks. The view never flips the flag itself: a click
 * only passes the state to its callback.
 */
package ru.melvilor.dmbonus.ui.reviewitem

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.view.isVisible

import kotlin.jvm.JvmOverloads

import org.sufficientlysecure.htmltextview.HtmlTextView
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

import resources.FontResources

import ru.melvilor.dmbonus.model.product.Review
import ru.melvilor.dmbonus.ui.R

import views.TypefaceSpanCompat
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.show

class ReviewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ReviewItem.View {

    private val nameAndDate: TextView
    private val ratingBar: AppCompatRatingBar
    private val ratingText: TextView
    private val text: HtmlTextView
    private val advantagesTitle: TextView
    private val advantagesText: HtmlTextView
    private val disadvantagesTitle: TextView
    private val disadvantagesText: HtmlTextView
    private val expandButton: View

    /**
     * Only bindState sets this. isCollapsed reads through it, so calling a bind helper before the
     * first bindState throws.
     */
    private lateinit var state: ReviewItem.State

    init {
        val circeRegularFont = FontResources.getFont(context, R.font.circe_rounded_regular)

        LayoutInflater.from(context).inflate(R.layout.review_item_view, this)
        // Rows fill the parent's width and take their height from their content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        nameAndDate = findViewById(R.id.review_name_and_date)
        ratingBar = findViewById(R.id.review_rating_bar)
        ratingText = findViewById(R.id.review_rating_text)
        text = findViewById(R.id.review_text)
        text.setTypeface(circeRegularFont)
        advantagesTitle = findViewById(R.id.review_advantages_title)
        advantagesText = findViewById(R.id.review_advantages_text)
        advantagesText.setTypeface(circeRegularFont)
        disadvantagesTitle = findViewById(R.id.review_disadvantages_title)
        disadvantagesText = findViewById(R.id.review_disadvantages_text)
        disadvantagesText.setTypeface(circeRegularFont)
        expandButton = findViewById(R.id.review_expand_button)
    }

    private fun bindAdvantages(review: Review) {
        // Shown only when the review has advantages and the row is expanded. Non-empty HTML is
        // still set while collapsed.
        val isVisible = review.advantages.isNotEmpty() && !isCollapsed
        advantagesTitle.isVisible = isVisible
        advantagesText.isVisible = isVisible
        if (review.advantages.isNotEmpty()) {
            advantagesText.setHtml(review.advantages, HtmlHttpImageGetter(advantagesText))
        }
    }

    private fun bindDisadvantages(review: Review) {
        // Same rule as bindAdvantages, applied to the disadvantages text.
        val isVisible = review.disadvantages.isNotEmpty() && !isCollapsed
        disadvantagesTitle.isVisible = isVisible
        disadvantagesText.isVisible = isVisible
        if (review.disadvantages.isNotEmpty()) {
            disadvantagesText.setHtml(review.disadvantages, HtmlHttpImageGetter(disadvantagesText))
        }
    }

    private fun bindExpand() {
        expandButton.isVisible = isCollapsed
        // Only forwards the current state to its callback. After the flag changes, bindState must
        // run again before the row shows it.
        expandButton.setOnClick {
            state.expandClicked(state)
        }
    }

    private fun bindNameAndDate(review: Review) {
        val name = "${review.author}, ${review.date}"
        val spannable: Spannable = SpannableString(name)
        // Finds where the date starts. With a four-character author and a five-character date, the
        // date starts after the four characters plus ", ", so min is 6 and max is 11. indexOf
        // returns the first match and ignores case, so if the author contains the date text, the
        // span lands inside the author.
        val min = name.indexOf(
            string = review.date,
            ignoreCase = true
        )
        if (min >= 0) {
            val max = min + review.date.length
            val typeface = FontResources.getFont(context, R.font.circe_rounded_regular)
            // If the font does not load, the text is still set, just without the span.
            if (typeface != null) {
                // TypefaceSpan(Typeface) is only available from API 28
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    spannable.setSpan(TypefaceSpan(typeface), min, max, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    spannable.setSpan(TypefaceSpanCompat(typeface), min, max, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        nameAndDate.text = spannable
    }

    private fun bindRating(review: Review) {
        ratingBar.rating = review.rating.toFloat()
        // With a blank title, the label comes from the ReviewType that matches the rating. For
        // example, rating 4 gives GOOD's string, while a rating with no match, such as 2, hides
        // the label.
        if (review.title.isBlank()) {
            val type = ReviewType.values().firstOrNull { it.rating == review.rating }
            ratingText.isVisible = type != null
            type?.let {
                ratingText.text = ratingText.context.getString(it.textId)
            }
        } else {
            ratingText.show()
            ratingText.text = review.title
        }
    }

    private fun bindText(review: Review) {
        text.setHtml(review.description, HtmlHttpImageGetter(text))
        // Collapsed rows show at most six lines of the description. Expanded rows have no limit.
        text.maxLines = if (isCollapsed) ReviewItem.MAX_REVIEW_LINE_COUNT else Int.MAX_VALUE
    }

    private var isCollapsed: Boolean
        get() = state.isCollapsed
        set(value) { state.isCollapsed = value }

    override fun bindState(state: ReviewItem.State) {
        this.state = state
        val review = state.reviewItem

        bindNameAndDate(review)
        bindRating(review)
        bindText(review)
        bindAdvantages(review)
        bindDisadvantages(review)
        bindExpand()
    }
}
