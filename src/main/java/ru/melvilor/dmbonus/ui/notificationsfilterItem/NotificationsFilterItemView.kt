/*
 * Renders one notification filter chip from a bound State and reports taps back to that State's
 * callback. The layout is inflated once in init, and bindState sets the background, text colour
 * and close-icon visibility from the selection flag. A tap on the background calls the callback
 * with the type and the opposite of the last bound selection. The chip does not restyle itself on
 * a tap; its look changes only when bindState is called again.
 */
package ru.melvilor.dmbonus.ui.notificationsfilterItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.ui.R

class NotificationsFilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    NotificationsFilterItem.View {

    private val backgroundUnselected = ContextCompat.getDrawable(context, R.drawable.notifications_filter_item_background)
    private val backgroundSelected = ContextCompat.getDrawable(context, R.drawable.notifications_filter_item_background_selected)
    private val textColorSelected = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.baselight5)
    private val textColorUnselected = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.primary)

    private val backgroundView: View
    private val title: TextView
    private val close: View

    /**
     * Copy of the last bound selection, so a tap can ask for the inverse: if true was bound, the
     * callback receives false.
     */
    private var selection: Boolean = false
    private var state: NotificationsFilterItem.State? = null

    init {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.notifications_filter_item_view, this, true)

        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        backgroundView = rootView.findViewById(R.id.notif_filter_item_background)
        title = rootView.findViewById(R.id.notif_filter_item_title)
        close = rootView.findViewById(R.id.notif_filter_close)

        backgroundView.setOnClickListener(::forwardBackgroundClick)
    }

    private fun forwardBackgroundClick(
        view: View
    ) {
        // Taps before the first bindState are dropped, and a null clickAction turns a tap into a
        // no-op.
        val currentState = state ?: return
        currentState.clickAction?.let { it(currentState.key, !selection) }
    }

    override fun bindState(state: NotificationsFilterItem.State) {
        this.state = state

        selection = state.selection

        // Only a selected chip shows the close icon; GONE rather than INVISIBLE frees its space in
        // the wrap-content chip.
        if (state.selection) {
            backgroundView.background = backgroundSelected
            title.setTextColor(textColorSelected)
            close.visibility = View.VISIBLE
        } else {
            backgroundView.background = backgroundUnselected
            title.setTextColor(textColorUnselected)
            close.visibility = View.GONE
        }
        title.text = state.title
    }
}
