/*
 * Renders a YellowLabelItem.State: init inflates the layout into this view and caches its title,
 * label and clickable views, then each bindState call copies the state's size, texts and click
 * action onto them.
 */
package ru.melvilor.dmbonus.ui.pricefilter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ui.R

class YellowLabelItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), YellowLabelItem.View {

    private val title: TextView
    private val label: TextView
    private val clickable: ImageView

    init {
        // Attaching to this (true) puts the inflated children directly inside this layout, so the
        // findViewById lookups below find them.
        LayoutInflater.from(context)
            .inflate(R.layout.yellow_label_view, this, true)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        title = findViewById(R.id.price_filter_title)
        label = findViewById(R.id.price_filter_label)
        clickable = findViewById(R.id.price_filter_clickable)
        // Keeps the card at least 148 dp wide even when the state's width is WRAP_CONTENT.
        minWidth = DimensionUtils.dpToPx(MIN_WIDTH_DP)
    }

    override fun bindState(state: YellowLabelItem.State) {
        layoutParams.also { layoutParams ->
            layoutParams.height = state.height
            layoutParams.width = state.width
            // Reassigning the mutated params makes the view request a new layout with the new
            // size.
            this.layoutParams = layoutParams
        }
        title.text = state.title
        label.text = state.label
        clickable.setClickListener { state.onClick() }
    }

    companion object {
        private const val MIN_WIDTH_DP = 148f
    }
}
