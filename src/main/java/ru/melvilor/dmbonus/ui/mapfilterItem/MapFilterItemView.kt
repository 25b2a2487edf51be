package ru.melvilor.dmbonus.ui.mapfilterItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.DimensionUtils

/**
 * Renders a MapFilterItem.State as a chip built from an inflated layout with an optional icon, a
 * title, a count, one of two clear-selection icons and a badge. Each constructor does the same
 * work: it inflates the layout, sets Flexbox wrap-content params, finds the child views and sets
 * the default background and ripple. That leaves every field ready before bindState is called.
 * bindState sets most properties in both branches of each condition, so a reused view can be
 * rebound with a different state. It also replaces the click listener, so a tap passes the current
 * state's filter to its clickAction.
 */
class MapFilterItemView : ConstraintLayout, MapFilterItem.View {

    /**
     * OPAQUE and TRANSPARENT are the alpha values for enabled and disabled chips. MAX_COUNT is the
     * largest count shown as a number when cutMaxCount is set.
     */
    companion object {
        const val OPAQUE = 1F
        const val TRANSPARENT = 0.2F
        const val MAX_COUNT = 999
    }

    private val icon: ImageView
    private val title: TextView
    private val count: TextView
    /**
     * unSelectIcon is used when the count is shown, and unSelectIconWithoutCounter when it is not.
     * bindState hides whichever one is not in use.
     */
    private val unSelectIcon: View
    private val unSelectIconWithoutCounter: View
    private val badge: View

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.map_filter_item_view, this)

        // Wrap-content Flexbox params let the chip size itself to its content; bindState later
        // sets its margins.
        layoutParams = (FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        icon = findViewById(R.id.map_filter_item_icon)
        title = findViewById(R.id.map_filter_item_title)
        count = findViewById(R.id.map_filter_item_count)
        unSelectIcon = findViewById(R.id.map_filter_item_unselect)
        unSelectIconWithoutCounter = findViewById(R.id.map_filter_item_unselect_without_counter)
        badge = findViewById(R.id.map_filte_badge)

        // This is the off-map background; bindState swaps it for the on-map one when state.onMap
        // is true.
        setBackgroundResource(R.drawable.background_selector_filter_item)
        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.map_filter_item_view, this)

        layoutParams = (FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        icon = findViewById(R.id.map_filter_item_icon)
        title = findViewById(R.id.map_filter_item_title)
        count = findViewById(R.id.map_filter_item_count)
        unSelectIcon = findViewById(R.id.map_filter_item_unselect)
        unSelectIconWithoutCounter = findViewById(R.id.map_filter_item_unselect_without_counter)
        badge = findViewById(R.id.map_filte_badge)

        setBackgroundResource(R.drawable.background_selector_filter_item)
        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.map_filter_item_view, this)

        layoutParams = (FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        icon = findViewById(R.id.map_filter_item_icon)
        title = findViewById(R.id.map_filter_item_title)
        count = findViewById(R.id.map_filter_item_count)
        unSelectIcon = findViewById(R.id.map_filter_item_unselect)
        unSelectIconWithoutCounter = findViewById(R.id.map_filter_item_unselect_without_counter)
        badge = findViewById(R.id.map_filte_badge)

        setBackgroundResource(R.drawable.background_selector_filter_item)
        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)
    }

    override fun bindState(state: MapFilterItem.State) {
        if (state.icon != null) {
            icon.setImageResource(state.icon)
            icon.visibility = View.VISIBLE
        } else {
            icon.visibility = View.GONE
        }

        // The icon's selected flag follows state.selected even when the chip is disabled, unlike
        // the chip's own isSelected below.
        icon.isSelected = state.selected

        // The clear icon appears only while selected. It is drawn white when enabled and blue when
        // disabled.
        if (state.showCount) {
            unSelectIcon.visibility = if (state.selected) View.VISIBLE else View.GONE

            if (state.enabled) {
                unSelectIcon.setBackgroundResource(R.drawable.ic_lose_white)
            } else {
                unSelectIcon.setBackgroundResource(R.drawable.ic_lose_blue)
            }

            unSelectIconWithoutCounter.makeGone()
        } else {
            unSelectIconWithoutCounter.visibility = if (state.selected) View.VISIBLE else View.GONE

            if (state.enabled) {
                unSelectIconWithoutCounter.setBackgroundResource(R.drawable.ic_lose_white)
            } else {
                unSelectIconWithoutCounter.setBackgroundResource(R.drawable.ic_lose_blue)
            }

            unSelectIcon.makeGone()
        }

        val margins = state.margins
        // On the map, each side falls back to 4dp and elevation is 4dp unless isVisibleElevation
        // is false. Off the map there is no elevation and the fallbacks are left 0, top 4, right
        // 8, bottom 4dp. For example, null margins off the map give 0/4/8/4dp.
        if (state.onMap) {
            setBackgroundResource(R.drawable.background_selector_filter_on_map_item)
            setMargins(
                left = DimensionUtils.toPx(margins?.left ?: 4.dp),
                top = DimensionUtils.toPx(margins?.top ?: 4.dp),
                right = DimensionUtils.toPx(margins?.right ?: 4.dp),
                bottom = DimensionUtils.toPx(margins?.bottom ?: 4.dp)
            )

            elevation = if (state.isVisibleElevation) DimensionUtils.toPx(4.dp).toFloat() else 0F
        } else {
            setBackgroundResource(R.drawable.background_selector_filter_item)
            elevation = 0F
            setMargins(
                left = margins?.left?.let { DimensionUtils.toPx(it) }.orZeroInt(),
                top = DimensionUtils.toPx(margins?.top ?: 4.dp),
                right = DimensionUtils.toPx(margins?.right ?: 8.dp),
                bottom = DimensionUtils.toPx(margins?.bottom ?: 4.dp)
            )
        }

        // A selected but disabled chip keeps the unselected background, because this needs both
        // flags.
        isSelected = state.selected && state.enabled
        title.setTextOrHide(state.title)
        if (state.showCount) {
            // End padding is 12dp when hideUnSelectIcon is set or the chip is selected but
            // disabled, otherwise 0. This leaves room where no clear icon or count sits.
            title.setPadding(
                /** start **/  DimensionUtils.toPx(8.dp),
                /** top **/ 0,
                /** end **/ if (state.hideUnSelectIcon || (state.selected && state.enabled.not())) DimensionUtils.toPx(12.dp) else 0,
                /** bottom **/ 0
            )

            // With cutMaxCount, a count of 1000 shows the many_items string while 999 shows "999".
            // A count of 0 passes an empty string to setTextOrHide.
            if (state.cutMaxCount && state.count > MAX_COUNT) {
                count.setText(ru.melvilor.dmbonus.zoo.R.string.many_items)
            } else {
                count.setTextOrHide(if (state.count == 0) "" else state.count.toString())
            }

            // INVISIBLE keeps the count's space in the layout while it is hidden. It is hidden for
            // selected chips, where the clear icon shows instead, or when hideUnSelectIcon is set.
            count.visibility = if (state.selected.not() && state.hideUnSelectIcon.not()) View.VISIBLE else View.INVISIBLE
        } else {
            // Without a counter, the end padding is 12dp if hideUnSelectIcon is set, else 8dp.
            title.setPadding(
                /** start **/  DimensionUtils.toPx(8.dp),
                /** top **/ 0,
                /** end **/ DimensionUtils.toPx(12.dp.takeIf { state.hideUnSelectIcon } ?: 8.dp),
                /** bottom **/ 0
            )
            count.makeGone()
        }

        // Enabled chips are fully opaque and clickable. Disabled ones drop to 0.2 alpha and
        // isEnabled false. Only the clear icon that matches showCount gets its alpha updated.
        if (state.enabled) {
            title.alpha = OPAQUE
            icon.alpha = OPAQUE
            isEnabled = true

            if (state.showCount) {
                unSelectIcon.alpha = OPAQUE
                count.alpha = OPAQUE
            } else {
                unSelectIconWithoutCounter.alpha = OPAQUE
            }

        } else {
            title.alpha = TRANSPARENT
            icon.alpha = TRANSPARENT
            isEnabled = false

            if (state.showCount) {
                unSelectIcon.alpha = TRANSPARENT
                count.alpha = TRANSPARENT
            } else {
                unSelectIconWithoutCounter.alpha = TRANSPARENT
            }
        }

        if (state.showBadge) {
            badge.makeVisible()
        } else {
            badge.makeGone()
        }

        // The listener is replaced on every bind and captures this state, so a tap reports the
        // filter from the most recent bindState.
        setOnDebouncedClickListener {
            state.clickAction(state.filter)
        }
    }
}
