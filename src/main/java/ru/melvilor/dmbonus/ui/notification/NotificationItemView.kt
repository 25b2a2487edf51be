package ru.melvilor.dmbonus.ui.notification

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.model.notifiactions.Notification
import ru.melvilor.dmbonus.model.notifiactions.NotificationType
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.FormatUtils
import utils.debounceOnClick
import utils.isInvisible
import utils.isVisible
import java.util.Date

class NotificationItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), NotificationItem.View {

    private var notification: Notification? = null
    private var viewedAction: ((Notification) -> Unit)? = null

    private val date: TextView
    private val title: TextView
    private val message: TextView
    private val actionIndicator: View
    private val viewedIndicator: View
    private val background: View
    private val debugText: TextView

    /**
     * Each drawable is loaded once per view and reused on every rebind.
     */
    private val actionBackground = ContextCompat.getDrawable(context, R.drawable.background_action_notification)
    private val promoBackground = ContextCompat.getDrawable(context, R.drawable.background_promo_notification)
    private val orderBackground = ContextCompat.getDrawable(context, R.drawable.background_order_notification)
    private val defaultBackground = ContextCompat.getDrawable(context, R.drawable.background_default_notification)

    init {

        orientation = VERTICAL
        val view = LayoutInflater.from(context).inflate(
                R.layout.notification_item_view,
                this,
                true
        )
        // Full width, height fitted to the text, whatever the parent requests.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        date = view.findViewById(R.id.notification_date)
        title = view.findViewById(R.id.notification_title)
        message = view.findViewById(R.id.notification_message)
        actionIndicator = view.findViewById(R.id.notification_arrow)
        viewedIndicator = view.findViewById(R.id.notification_indicator)
        background = view.findViewById(R.id.notification_background)
        debugText = view.findViewById(R.id.notification_debug_kind)
    }

    private fun bindButtonState(state: NotificationItem.State.Button) {
        // Clearing the notification and, below, viewedAction stops a recycled view from reporting
        // a stale notification as viewed on its next attach.
        notification = null
        date.isInvisible()
        viewedIndicator.isInvisible()
        title.text = state.title
        message.text = state.description
        actionIndicator.isVisible = true
        background.setBackgroundResource(state.backgroundRes)
        background.debounceOnClick {
            state.onClick()
        }
        viewedAction = null
        debugText.isInvisible()
    }

    @SuppressLint("SetTextI18n")
    private fun bindNotificationState(state: NotificationItem.State.Notification) {
        notification = state.notification

        if (state.showDateHeader) {
            date.isVisible = true
            // If the formatter is unavailable, the date text ends up empty instead of failing.
            date.text = FormatUtils.dateFormat.get()?.format(Date(state.notification.time))
        } else {
            date.isVisible = false
        }
        viewedIndicator.isVisible = !state.notification.isViewed
        title.text = state.notification.title
        message.text = state.notification.body
        // The arrow shows only when there is a deep link to follow.
        actionIndicator.isVisible = state.notification.deepLink.isNotEmpty()
        // The filter is matched by enum name. Any unlisted value, including an unknown one, falls
        // through to checkOtherType.
        background.background = when (state.notification.filter) {
            NotificationType.ACTION.name -> actionBackground
            NotificationType.ACTION_CFT.name -> actionBackground
            NotificationType.PROMO.name -> promoBackground
            NotificationType.ORDER.name -> orderBackground
            NotificationType.ACTION_PROMO.name -> actionBackground
            NotificationType.BONUS_TRANSACTION.name -> defaultBackground
            NotificationType.BONUS_VERIFY_CODE.name -> defaultBackground
            NotificationType.BONUS_BURN_AND_ACTIVATE.name-> defaultBackground
            else -> {
                checkOtherType(state.notification.filter)
            }
        }
        background.debounceOnClick {
            // This reads the field when clicked, not the value captured at bind time, so a cleared
            // notification makes the click do nothing.
            notification?.let { safeNotification ->
                state.clickAction?.invoke(safeNotification)
            }
        }
        viewedAction = state.viewedAction
    }


    // Family card notifications share the order background.
    private fun checkOtherType(type:String): Drawable? {
        // Any other type gets the default background.
        return if (type == NotificationType.FAMILY_CARD_INCOMING_INVITE.name || type == NotificationType.FAMILY_CARD_ACCEPTED_INVITE.name || type == NotificationType.FAMILY_CARD_DELETED.name){
            orderBackground
        } else {
            defaultBackground
        }
    }

    override fun bindState(state: NotificationItem.State) {
        when (state) {
            is NotificationItem.State.Button -> bindButtonState(state)
            is NotificationItem.State.Notification -> bindNotificationState(state)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Viewed is reported only on attach, so a rebind while already attached sends nothing.
        // Rows already marked viewed are skipped.
        notification?.let { notification ->
            if (!notification.isViewed) {
                viewedAction?.invoke(notification)
            }
        }
    }
}
