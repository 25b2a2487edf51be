/*
 * Shows one row of the rating breakdown: a label, a progress bar and a count, all taken from a
 * bound State. Clicks reach the State's callback only after bindState has stored one.
 */
package ru.melvilor.dmbonus.reviews_api.ui.ratingview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import ru.melvilor.dmbonus.zoo.R

/**
 * Кастомное View для отображения информации о сводном рейтинге одной определенной оценки.
 */
internal class RatingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RatingRecyclerViewItem.View {

    /**
     * Init blocks and property initializers run in declaration order, so this inflation has to
     * come before the findViewById fields below, or they would not find their views.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.rating_recycler_item,
            this,
            true
        )
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val ratingText: TextView = findViewById(R.id.rating_view_rating)
    private val progressIndicator: LinearProgressIndicator = findViewById(R.id.rating_view_rating_progress_indicator)
    private val reviewCounts: TextView = findViewById(R.id.rating_view_rating_counts)
    /**
     * Stays null until the first bindState, so a tap before that does nothing.
     */
    private var state: RatingRecyclerViewItem.State? = null

    init {
        setOnClickListener {
            state?.let {
                // The id is both the label text and the value handed back to the callback.
                it.ratingClicked(it.id)
            }
        }
    }

    override fun bindState(state: RatingRecyclerViewItem.State) {
        this.state = state

        with(state) {
            ratingText.text = id
            progressIndicator.progress = progress
            reviewCounts.text = countString
        }
    }
}
