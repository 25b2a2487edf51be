/*
 * Renders a PercentDiscountItem.State as an inflated card. The constructor inflates the layout and
 * sets one click listener once, and bindState stores the state, applies its width and fills the
 * two texts. Clicks read whichever state was bound last, so a reused view calls the current
 * onClick.
 */
package ru.melvilor.dmbonus.ui.percentdiscount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.applyWidth
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ui.R

class PercentDiscountItemView @JvmOverloads constructor(context:Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), PercentDiscountItem.View {
    private val percentTextView: TextView
    private val titleTextView: TextView

    private var state: PercentDiscountItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.percent_discount_view, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        percentTextView = findViewById(R.id.percent_discount_perc)
        titleTextView = findViewById(R.id.percent_discount_title)
        setBackgroundResource(R.drawable.background_popular_brand)
        // Before the first bindState the state is null, so a click does nothing.
        setClickListener { state?.onClick?.invoke() }
    }

    override fun bindState(state: PercentDiscountItem.State) {
        this.state = state
        applyWidth(state.width.value, this)
        // A percent of 15 is shown as "15"; no percent sign is added here.
        percentTextView.text = state.percent.toString()
        titleTextView.text = state.title
    }
}
