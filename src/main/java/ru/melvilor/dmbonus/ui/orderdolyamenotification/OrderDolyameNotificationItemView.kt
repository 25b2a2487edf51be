/*
 * Android row view for the Dolyame notification: it inflates a fixed layout into itself, then sets
 * its own layout params and a rounded background in init.
 */
package ru.melvilor.dmbonus.ui.orderdolyamenotification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R

class OrderDolyameNotificationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), OrderDolyameNotificationItem.View {

    private var state: OrderDolyameNotificationItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_basket_dolyame_payment_notification, this)
        // MarginLayoutParams let a parent apply margins; the width matches the parent and the
        // height follows the content.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.background_rounded_corner_primary_light4_12)
    }

    override fun bindState(state: OrderDolyameNotificationItem.State) {
        this.state = state
    }
}
