/*
 * Draws a MoreItem.State as a clickable row in a flexbox list. init inflates the layout and wires
 * a debounced click that reads the last bound state. Clicks before bindState has run do nothing.
 */
package ru.melvilor.dmbonus.catalog.ui.moreitem

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.zoo.R

class MoreItemView : FrameLayout, MoreItem.View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var state: MoreItem.State? = null

    private val imgUp = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_top)
    private val imgDown = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_bottom)

    val title: TextView

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.more_item_view, this, true)

        // These are flexbox params with MATCH_PARENT width, so the row spans the available width
        // inside a FlexboxLayoutManager.
        layoutParams = FlexboxLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        title = findViewById(R.id.more_item_more)

        // Resolves the theme's selectableItemBackground attribute to a drawable resource and sets
        // it as the foreground. This draws touch feedback over the inflated content.
        val outValue = TypedValue()
        context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
        foreground = ContextCompat.getDrawable(context, outValue.resourceId)

        setOnDebouncedClickListener {
            state?.let {
                it.moreClicked(it.key)
            }
        }
    }

    override fun bindState(state: MoreItem.State) {
        this.state = state
        title.text = state.title
        // When show is true the title gets the down arrow on its right side, and when it is false
        // it gets the up arrow.
        if (state.show) {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, imgDown, null)
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, imgUp, null)
        }
    }
}
