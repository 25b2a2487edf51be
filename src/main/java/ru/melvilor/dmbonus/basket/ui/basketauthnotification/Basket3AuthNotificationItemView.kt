/*
 * Renders the auth-notification list item: construction inflates a fixed layout into this
 * ConstraintLayout and sets full-width sizing and a ripple foreground, then each bindState call
 * applies that state's padding and click callback.
 */
package ru.melvilor.dmbonus.basket.ui.basketauthnotification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R

class Basket3AuthNotificationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Basket3AuthNotificationItem.View {
    private var state: Basket3AuthNotificationItem.State? = null

    override fun bindState(state: Basket3AuthNotificationItem.State) {
        this.state = state
        setPaddingOrSkip(state.dpPadding)
        // Each bind replaces the earlier listener, so a reused view runs only the latest state's
        // callback.
        setOnDebouncedClickListener { state.onClick() }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_basket3_auth_notification, this)
        // The item fills its parent's width and wraps its content height.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        foreground = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.zoo.R.drawable.ripple_square)
    }
}
