/*
 * Draws one FilterLargeItem.State as a horizontal row inflated from a layout. The init block finds
 * the child views and wires taps on the top area and on the arrow to the callbacks of the current
 * state. bindState then stores that state and sets visibility, tint, alpha, text and margins from
 * it. bindState must run before any tap, because the click handlers read the lateinit state.
 */
package ru.melvilor.dmbonus.ui.filteritem

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.Dimens2

class FilterLargeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FilterLargeItem.View {

    companion object {
        /**
         * Counts above this show the many_items string instead of a number, so the count never
         * exceeds three digits.
         */
        const val MAX_COUNT = 999
        const val TRANSPARENT = .2f
        const val OPAQUE = 1f
    }

    /**
     * Replaced on each bindState, so taps always act on the most recently bound row; a tap before
     * the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var state: FilterLargeItem.State

    // views
    private val textViewTitle: TextView
    private val textViewCount: TextView
    private val textViewSubCount: TextView
    private val viewUnselect: android.view.View
    private val arrow: ImageView
    private val star: ImageView
    private val top: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_large_item_view, this)

        // Uses Flexbox layout params so the row fills the full width and wraps its height inside a
        // FlexboxLayoutManager list.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            FlexboxLayoutManager.LayoutParams.MATCH_PARENT,
            FlexboxLayoutManager.LayoutParams.WRAP_CONTENT
        )

        textViewTitle = findViewById(R.id.filter_large_item_title)
        textViewCount = findViewById(R.id.filter_large_item_count)
        textViewSubCount = findViewById(R.id.filter_large_item_title_selected_count)
        viewUnselect = findViewById(R.id.filter_large_item_unselect)
        arrow = findViewById(R.id.filter_large_item_arrow)
        star = findViewById(R.id.filter_large_item_star)
        top = findViewById(R.id.filter_large_item_top)

        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        // Listeners are registered once and read state at tap time, so rebinding needs no new
        // listeners.
        top.onClick { state.clicked() }
        arrow.onClick { state.onExpand() }
    }

    override fun bindState(state: FilterLargeItem.State) {
        this.state = state

        arrow.setVisibility(if (state.canExpand) VISIBLE else GONE)
        // The expanded arrow points at 0 degrees, while a collapsed one is turned -90 degrees.
        arrow.rotation = if (state.expanded) 0f else -90f

        textViewCount.setVisibility(if (state.selected) GONE else VISIBLE)
        viewUnselect.setVisibility(if (state.selected) VISIBLE else GONE)
        
        isSelected = state.selected

        // Selection overrides enabled: a row with selected=true and enabled=false stays fully
        // opaque and its top area stays clickable.
        if (state.selected) {
            ImageViewCompat.setImageTintList(
                arrow,
                ColorStateList.valueOf(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.baselight5))
            )
            arrow.alpha = OPAQUE
            top.isEnabled = true

            textViewTitle.alpha = OPAQUE
            textViewCount.alpha = OPAQUE
        } else {
            // An unselected, disabled row dims to 0.2 alpha and disables top, so clicked is not
            // fired from it.
            val alpha = if (state.enabled) OPAQUE else TRANSPARENT
            ImageViewCompat.setImageTintList(
                arrow,
                ColorStateList.valueOf(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.primary))
            )
            arrow.alpha = alpha

            textViewTitle.alpha = alpha
            textViewCount.alpha = alpha

            top.isEnabled = state.enabled
        }

        star.setVisibility(if (state.star) VISIBLE else GONE)

        textViewSubCount.text = state.selectedSubCount

        textViewTitle.text = state.title

        if (state.count > MAX_COUNT) {
            textViewCount.setText(ru.melvilor.dmbonus.zoo.R.string.many_items)
        } else {
            // Examples: a count of 1000 shows many_items, 0 shows empty text, and 42 shows "42".
            textViewCount.text = if (state.count == 0) "" else state.count.toString()
        }
        
        // Sub-category rows get Dimens2.SUB_CATEGORY_MARGIN instead of the default margin.
        setMargins(if (state.subCategory) Dimens2.SUB_CATEGORY_MARGIN else Dimens2.DEFAULT_MARGIN)
    }
}
