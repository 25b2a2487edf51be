/*
 * Renders a PublishedReviewSortItem.State as a tappable rounded row. The layout is inflated once
 * at construction. Each bindState call stores the state, applies its margins and shows the label
 * of the selected sort. The click handler reads whichever state was bound last, so taps do nothing
 * until the first bind.
 */
package ru.melvilor.dmbonus.newreviews.ui.publishedreviewsort

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ext.setRippleBackground
import ru.melvilor.dmbonus.newreviews.R

class PublishedReviewSortItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    PublishedReviewSortItem.View {

    /**
     * Null until bindState runs; the click lambda reads it at tap time instead of capturing a
     * single state.
     */
    private var state: PublishedReviewSortItem.State? = null

    private val sortText: TextView

    init {
        layoutInflater().inflate(R.layout.view_published_review_sort_item, this)
        // Set after inflation so the row fills the parent's width and wraps its content's height.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setRippleBackground(ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_8dp, this)
        setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_white_8)
        sortText = findViewById(R.id.published_review_sort_text)
        // Passes the currently selected sort, not a new one; the callback decides what happens
        // next.
        setClickAction { state?.let { current -> current.onClick(current.selectedSort) } }
    }

    override fun bindState(state: PublishedReviewSortItem.State) {
        this.state = state
        setMargins(this, state.margins)
        // selectedSort.value is used as a string resource id and resolved through the context.
        sortText.text = context.getString(state.selectedSort.value)
    }
}
