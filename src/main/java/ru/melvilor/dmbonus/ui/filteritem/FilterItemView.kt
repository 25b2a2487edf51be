/*
 * Builds a centered, horizontal chip for one filter value, sized to wrap its content in a flexbox
 * list. It inflates its layout into itself, finds the title, count and unselect views, and on
 * click passes the bound state's filter key to that state's callback. bindState switches between a
 * selected look, with the unselect marker shown, the count hidden and the chip always enabled, and
 * an unselected look, with the count shown and the chip dimmed and disabled when the state is not
 * enabled.
 */
package ru.melvilor.dmbonus.ui.filteritem

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayoutManager

import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ui.R

class FilterItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FilterItem.View {

    /**
     * Set only by bindState, so a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: FilterItem.State

    private val textViewTitle: TextView
    private val textViewCount: TextView
    private val viewUnselect: View

    companion object {
        /**
         * Counts above this show the many-items string instead of a number.
         */
        const val MAX_COUNT = 999
        const val OPAQUE = 1f
        /**
         * Alpha for the title and count of an unselected chip that is disabled.
         */
        const val TRANSPARENT = 0.2f
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_item_view, this)

        layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textViewTitle = findViewById(R.id.filter_item_title)
        textViewCount = findViewById(R.id.filter_item_count)
        viewUnselect = findViewById(R.id.filter_item_unselect)

        setGravity(Gravity.CENTER)
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.background_selector_filter_item)
        // View.setForeground exists only from API 23, so older devices get no ripple foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)
        }

        onClick {
            state.clicked.invoke(state.filterKeyId)
        }
    }

    override fun bindState(state: FilterItem.State) {
        this.state = state

        textViewCount.visibility = if (state.selected) View.GONE else View.VISIBLE
        viewUnselect.visibility = if (state.selected) View.VISIBLE else View.GONE
        isSelected = state.selected
        // A selected chip ignores state.enabled and stays opaque and clickable.
        if (state.selected) {
            isEnabled = true
            textViewTitle.alpha = OPAQUE
            textViewCount.alpha = OPAQUE
        } else {
            textViewTitle.alpha = if (state.enabled) OPAQUE else TRANSPARENT
            textViewCount.alpha = if (state.enabled) OPAQUE else TRANSPARENT
            isEnabled = state.enabled
        }

        textViewTitle.text = state.title

        // For example, 1500 shows the many-items string, 42 shows "42", and 0 leaves the text
        // empty.
        if (state.count > MAX_COUNT) {
            textViewCount.setText(ru.melvilor.dmbonus.zoo.R.string.many_items)
        } else {
            textViewCount.text = if (state.count == 0) "" else state.count.toString()
        }
    }
}
