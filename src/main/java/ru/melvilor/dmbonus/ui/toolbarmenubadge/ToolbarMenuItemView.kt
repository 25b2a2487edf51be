/*
 * Inflates the menu button layout into this view and keeps references to its text, icon, count
 * badge and empty badge. bindState renders a State: the icon with its optional tint, the text only
 * for TextAndIcon, and the badge background and size. Clicks pass through a debounced listener to
 * the onClickAction of the last bound State, so a click before bindState runs nothing.
 * updateMessagesCount is called separately to show a number or an empty dot, and it widens the
 * count badge once a count passes 99.
 */
package ru.melvilor.dmbonus.ui.toolbarmenubadge

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.DimensionUtils

class ToolbarMenuItemView constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), ToolbarMenuItem.View {

    private var state: ToolbarMenuItem.State? = null

    private var buttonTextTv: TextView? = null
    private var messagesBadge: TextView? = null
    private var emptyBadge: TextView? = null
    private var itemIconIv: ImageView? = null

    init {
        // Attaches the inflated children to this layout, so the findViewById calls below search
        // them.
        LayoutInflater.from(context).inflate(R.layout.badge_outlined_view, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        buttonTextTv = findViewById(R.id.menu_item_text)
        messagesBadge = findViewById(R.id.new_messages_badge_tv)
        emptyBadge = findViewById(R.id.empty_badge_tv)
        itemIconIv = findViewById(R.id.menu_item_icon_iv)
        setOnDebouncedClickListener {
            state?.onClickAction?.invoke()
        }
    }

    /**
     * Holds the last count shown on the badge and starts at 0, so the first count above 99 widens
     * the badge.
     */
    private var previousMessagesCountValue = 0

    private fun createBadgeBackgroundDrawable(
        @ColorRes backgroundColorRes: Int,
        @ColorRes outlineColorRes: Int
    ): GradientDrawable {
        // Builds a fresh oval on each call, with a 1.5 dp outline and both colors resolved from
        // resources against this view's context.
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, backgroundColorRes))
            setStroke(
                DimensionUtils.dpToPx(1.5.dp),
                ContextCompat.getColor(context, outlineColorRes)
            )
        }
    }

    override fun bindState(state: ToolbarMenuItem.State) {
        this.state = state

        itemIconIv?.setImageResource(state.icon)
        // The tint is applied only when one is given, and a null value leaves the icon's current
        // filter in place.
        state.iconTintColor?.let {
            itemIconIv?.setColorFilter(ContextCompat.getColor(context, it))
        }

        when (state) {
            is ToolbarMenuItem.State.PlainIcon -> {
                buttonTextTv?.visibility = GONE
            }
            is ToolbarMenuItem.State.TextAndIcon -> {
                buttonTextTv?.apply {
                    visibility = VISIBLE
                    text = state.buttonText
                }
            }
        }

        // Without custom colors, the count badge keeps its current background.
        state.badgeOutlineColor?.let {
            messagesBadge?.background = createBadgeBackgroundDrawable(it.badgeBgColor, it.badgeOutlineColor)
        }
        state.badgeType?.let {
            when (it) {
                is ToolbarMenuItem.NotificationsCountBadgeType.Oval -> {
                    messagesBadge?.run {
                        setWidth(it.width)
                        setHeight(it.height)
                    }
                }
                is ToolbarMenuItem.NotificationsCountBadgeType.Circle -> {
                    messagesBadge?.run {
                        setWidth(it.size)
                        setHeight(it.size)
                    }
                }
            }
        }
    }

    fun updateMessagesCount(messagesCount: Int, setEmptyBadge: Boolean = false) {
        messagesBadge?.run {
            // The empty badge is shown here, and the visibility line at the end hides the count
            // badge. When a count is shown, this method leaves the empty badge's visibility
            // unchanged.
            if (setEmptyBadge) {
                emptyBadge?.visibility = VISIBLE
            } else if (messagesCount > 0) {
                // Widen the badge when the count gets a third digit, narrow it back when it loses one
                if (messagesCount > 99 && previousMessagesCountValue <= 99) {
                    // For example, a badge 20 wide that goes from 99 to 100 becomes 25 wide. If
                    // layoutParams is null, the base width is 1.
                    val width = (layoutParams?.width ?: 1) * COEFFICIENT
                    messagesBadge?.setWidth(width.toInt())
                } else if (messagesCount < 100 && previousMessagesCountValue > 99) {
                    // This reverses the widening, so a badge 25 wide that drops below 100 becomes
                    // 20 wide.
                    val width = (layoutParams?.width ?: 1) / COEFFICIENT
                    messagesBadge?.setWidth(width.toInt())
                }
                // Counts above the cap are shown as the cap, so 1500 reads 999.
                text = if (messagesCount > MAX_COUNT_VALUE) MAX_COUNT_VALUE.toString() else messagesCount.toString()
            } else {
                emptyBadge?.visibility = GONE
            }
            visibility = if (!setEmptyBadge && messagesCount > 0) VISIBLE else GONE
        }
        // Updated only when a count is shown, so the next width check compares against the count
        // the badge width currently matches.
        if (!setEmptyBadge && messagesCount > 0) previousMessagesCountValue = messagesCount
    }
    companion object {
        private const val COEFFICIENT = 1.25f
        private const val MAX_COUNT_VALUE = 999
    }
}
