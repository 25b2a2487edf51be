/*
 * Shows the selected review sort as a rounded row with a ripple and reports taps on it. bindState
 * stores the State, applies its margins and sets the label from the sort's string resource. The
 * debounced click listener reads the stored State at tap time and passes its selectedSort to its
 * onClick. Taps before the first bindState do nothing, and rebinding changes which callback the
 * next tap fires.
 */
package ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as uiR

class PublishedReviewSortItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PublishedReviewSortItem.View {

    /**
     * Null until bindState runs; the click handler checks it again on every tap.
     */
    private var state: PublishedReviewSortItem.State? = null

    private val sortText: TextView

    init {
        getLayoutInflater().inflate(R.layout.view_published_review_sort_item, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setForegroundResource(uiR.drawable.ripple_rounded_8dp, this)
        setBackgroundResource(uiR.drawable.background_rounded_corner_white_8)

        sortText = findViewById(R.id.published_review_sort_text)

        setOnDebouncedClickListener {
            state?.let { current -> current.onClick.invoke(current.selectedSort) }
        }
    }

    override fun bindState(state: PublishedReviewSortItem.State) {
        this.state = state

        setMarginRect(state.margins)
        sortText.text = context.getString(state.selectedSort.value)
    }
}
