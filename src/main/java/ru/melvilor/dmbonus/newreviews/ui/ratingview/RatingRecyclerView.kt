/*
 * Displays one rating row with a label, a progress bar and a count text, inflated from a layout
 * and filled by bindState from a RatingRecyclerViewItem.State. bindState keeps that state so a
 * later tap on the row can report the state's id through its ratingClicked callback. Until the
 * first bindState, taps do nothing.
 */
package ru.melvilor.dmbonus.newreviews.ui.ratingview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import ru.melvilor.dmbonus.newreviews.R

internal class RatingRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RatingRecyclerViewItem.View {

    private val ratingText: TextView
    private val progressIndicator: LinearProgressIndicator
    private val reviewCounts: TextView

    private var state: RatingRecyclerViewItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.rating_recycler_item, this, true)
        // The row takes the full parent width and wraps its height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ratingText = findViewById(R.id.rating_view_rating)
        progressIndicator = findViewById(R.id.rating_view_rating_progress_indicator)
        reviewCounts = findViewById(R.id.rating_view_rating_counts)
        // The whole row is the click target, not just the label or the bar.
        setOnClickListener { this.handleRatingClick() }
    }

    private fun handleRatingClick() {
        this.state?.let { state ->
            this.state?.ratingClicked?.invoke(state.id)
        }
    }

    override fun bindState(state: RatingRecyclerViewItem.State) {
        this.state = state
        // The id is both the visible label and the value passed to ratingClicked on a tap.
        ratingText.text = state.id
        progressIndicator.progress = state.progress
        reviewCounts.text = state.countString
    }
}
