/*
 * Renders an announcement card. init inflates the layout, finds the child views and attaches one
 * click listener to the action button. bindState stores the state, applies the padding and the
 * background tint, and then shows or hides the title, action, subtitle and icon depending on
 * whether each field is null.
 */
package ru.melvilor.dmbonus.ui.announce

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ui.R

class AnnounceItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), AnnounceItem.View {

    private val title: TextView
    private val subTitle: TextView
    private val icon: ImageView
    private val action1: TextView
    private val container: ViewGroup

    /**
     * Read by the action listener set in init, so a tap uses the most recently bound state; before
     * the first bind, a tap does nothing.
     */
    private var state: AnnounceItem.State? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.announce_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = view.findViewById(R.id.announce_item_title)
        subTitle = view.findViewById(R.id.announce_item_subtitle)
        icon = view.findViewById(R.id.announce_item_icon)
        action1 = view.findViewById(R.id.announce_item_action1)
        container = view.findViewById(R.id.container)
        setClickAction(action1) { state?.actionClick?.invoke() }
    }

    override fun bindState(state: AnnounceItem.State) {
        this.state = state
        applyPadding(this, state.dmPadding)
        container.background?.let {
            // SRC_IN tints the container's background with the state's color; when there is no
            // background drawable, the tint is skipped.
            it.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(getContext(), state.backgroundColor), PorterDuff.Mode.SRC_IN)
        }
        // A null field hides its view with GONE without clearing the old text, so a reused view
        // never shows stale content.
        if (state.title != null) {
            title.text = state.title
            title.visibility = VISIBLE
        } else {
            title.visibility = GONE
        }
        if (state.actionTitle != null) {
            action1.text = state.actionTitle
            action1.visibility = VISIBLE
        } else {
            action1.visibility = GONE
        }
        if (state.subTitle != null) {
            subTitle.text = state.subTitle
            subTitle.visibility = VISIBLE
        } else {
            subTitle.visibility = GONE
        }
        if (state.icon != null) {
            icon.setImageResource(state.icon)
            // The icon background is applied only when an icon is set; a null iconBackground
            // clears any earlier background.
            icon.background = if (state.iconBackground != null) ContextCompat.getDrawable(getContext(), state.iconBackground) else null
            icon.visibility = VISIBLE
        } else {
            icon.visibility = GONE
        }
    }
}
