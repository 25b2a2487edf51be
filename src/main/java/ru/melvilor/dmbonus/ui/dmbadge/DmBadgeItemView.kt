/*
 * Shows DmBadgeItem.State in a full-width FrameLayout. Init inflates badge_view into itself, and
 * the count and icon views are looked up afterwards. bindState stores the state, sets the icon,
 * and either shows the count on its background or hides it.
 */
package ru.melvilor.dmbonus.ui.dmbadge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R

class DmBadgeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DmBadgeItem.View {

    /**
     * Reading this before the first bindState throws UninitializedPropertyAccessException.
     */
    lateinit var state: DmBadgeItem.State

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.badge_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * These are declared after init so they run after inflation; earlier, findViewById would find
     * nothing.
     */
    private val count: TextView = findViewById(R.id.dm_badge_count)
    private val icon: ImageView = findViewById(R.id.dm_badge_icon)

    override fun bindState(state: DmBadgeItem.State) {
        this.state = state
        icon.setImageResource(state.badgeIcon)
        // VISIBLE is set again because a rebound view may have been hidden by a previous state;
        // e.g. basketBadgeOrange(3) shows "3" on the orange drawable.
        state.countBack?.let {
            count.visibility = VISIBLE
            count.setBackgroundResource(it)
            count.text = state.count.toString()
        } ?: run {
            count.visibility = GONE
        }
    }

}
