/*
 * Renders one row of the notifications list as either a plain button or a single notification,
 * setting its child views from the State passed to bindState. bindState stores that state and, for
 * notifications, the notification and its viewed callback. onAttachedToWindow later reads these to
 * report an unviewed notification, and the background's click handler reads the stored state to
 * route a tap.
 */
package ru.melvilor.dmbonus.notificationsscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Date
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.model.notifiactions.Notification
import ru.melvilor.dmbonus.model.notifiactions.NotificationType
import ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State
import ru.melvilor.dmbonus.utils.simpleDotDateTimeFormat
import ru.melvilor.dmbonus.zoo.R

class NotificationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    NotificationItem.NotificationItemBindable {

    /**
     * This must run before the property initializers below, because Kotlin runs init blocks and
     * initializers in declaration order; the layout has to be inflated into this view first or the
     * findViewById lookups below would fail.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.notification_item_view, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val dateView: TextView = findViewById(R.id.notification_date)
    private val titleView: TextView = findViewById(R.id.notification_title)
    private val messageView: TextView = findViewById(R.id.notification_message)
    private val arrowView: View = findViewById(R.id.notification_arrow)
    private val indicatorView: View = findViewById(R.id.notification_indicator)
    private val backgroundView: View = findViewById(com.appsflyer.R.id.notification_background)
    private val debugKindView: TextView = findViewById(R.id.notification_debug_kind)

    /**
     * The four backgrounds are loaded once per view, so bindState only picks among them rather
     * than loading a drawable on every bind.
     */
    private val actionBackground = ContextCompat.getDrawable(context, R.drawable.background_action_notification)
    private val promoBackground = ContextCompat.getDrawable(context, R.drawable.background_promo_notification)
    private val orderBackground = ContextCompat.getDrawable(context, R.drawable.background_order_notification)
    private val defaultBackground = ContextCompat.getDrawable(context, R.drawable.background_default_notification)

    private var notification: Notification? = null
    /**
     * Holds the last bound state for the click handler; it is null until the first bindState call,
     * so taps before then do nothing.
     */
    private var state: State? = null
    /*
    принимает сообщение, а не кнопку
     */
    private var onViewedListener: ((Notification) -> Unit)? = null

    override fun bindState(state: State) {
        this.state = state
        when (state) {
            is State.Button -> {
                // Clearing the notification and the listener keeps onAttachedToWindow from
                // reporting a notification left over from an earlier bind of this view.
                notification = null
                dateView.visibility = GONE
                indicatorView.visibility = GONE
                titleView.text = state.title
                messageView.text = null
                arrowView.visibility = VISIBLE
                backgroundView.setBackgroundResource(0)
                onViewedListener = null
                debugKindView.visibility = GONE
            }
            is State.Notification -> {
                notification = state.notification
                if (state.showDate) {
                    dateView.visibility = VISIBLE
                    // Date(long) treats time as milliseconds since the epoch; if the formatter
                    // holder yields null, the date text becomes null.
                    dateView.text = simpleDotDateTimeFormat.get()?.format(Date(state.notification.time))
                } else {
                    dateView.visibility = GONE
                }
                indicatorView.visibility = if (state.notification.isViewed) GONE else VISIBLE
                titleView.text = state.notification.title
                messageView.text = state.notification.body
                arrowView.visibility = if (state.notification.deepLink.isEmpty()) GONE else VISIBLE

                // Compares the filter string with enum names. For example, "FAMILY_CARD_DELETED"
                // gives orderBackground, "ACTION_PROMO" gives actionBackground, and any string
                // that matches no listed name falls to defaultBackground.
                val background = when {
                    state.notification.filter == NotificationType.ACTION.name || state.notification.filter == NotificationType.ACTION_CFT.name -> actionBackground
                    state.notification.filter == NotificationType.PROMO.name -> promoBackground
                    state.notification.filter == NotificationType.ORDER.name -> orderBackground
                    state.notification.filter == NotificationType.ACTION_PROMO.name -> actionBackground
                    state.notification.filter == NotificationType.BONUS_TRANSACTION.name
                            || state.notification.filter == NotificationType.BONUS_VERIFY_CODE.name
                            || state.notification.filter == NotificationType.BONUS_BURN_AND_ACTIVATE.name -> defaultBackground
                    state.notification.filter == NotificationType.FAMILY_CARD_INCOMING_INVITE.name
                            || state.notification.filter == NotificationType.FAMILY_CARD_ACCEPTED_INVITE.name
                            || state.notification.filter == NotificationType.FAMILY_CARD_DELETED.name -> orderBackground
                    else -> defaultBackground
                }
                backgroundView.background = background
                onViewedListener = state.onViewedListener
            }
        }
    }

    /**
     * Reports the notification as viewed only when the view is attached and isViewed is false. A
     * bind while the view is already attached does not report until the next attach. Attaching
     * again with the same unviewed notification calls the listener again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        notification?.run {
            if (!isViewed) {
                onViewedListener?.invoke(this)
            }
        }
    }

    /**
     * This is declared after the view fields, so backgroundView is already assigned when the
     * listener is set.
     */
    init {
        backgroundView.onClick {
            state?.let { state ->
                when (state) {
                    is State.Button -> state.onClick()
                    is State.Notification ->
                        notification?.let {
                            // A notification state passes a tap on only while the stored
                            // notification is set, and hands that notification to the state's
                            // optional listener.
                            state.onClickListener?.invoke(it)
                        }
                }
            }
        }
    }

}
