/*
 * Builds the warning notification on the order screen for exactly two statuses, Confirmation and
 * UnCall. For UnCall, the message embeds a method string shown in the secondary color and gets a
 * click handler. Tapping it rereads that string's annotations and opens either a deep link or a
 * tel: URI through the navigator. Every other status gets no notification.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import android.net.Uri
import android.text.Annotation
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.unit.DpRect
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.toSpannable
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderWarningNotificationMapper(
    private val navExternal: AppNavigator,
    private val resManager: ResourceProvider
) {

    /**
     * The result id is warning_ followed by the order code, and the title carries either a plain
     * String or a Spannable.
     */
    fun createWarningNotification(order: Order, padding: DpRect): NotificationItem.State? {
        var warningMessage: CharSequence
        var clickHandler : ((NotificationItem.State) -> Unit)? = null

        when {
            // This checks the raw order.orderStatus, not the normalized status used by
            // OrderStatusTitleMapper.
            order.orderStatus is OrderStatus.Confirmation -> {
                warningMessage = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_waiting_desc)
            }
            order.orderStatus is OrderStatus.UnCall -> {
                val link = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.order_status_uncall_method)
                val fullString = resManager.getFormattedString(ru.melvilor.dmbonus.zoo.R.string.order_status_uncall_desc, link).toSpannable()
                // The formatted description must contain link verbatim for indexOf to find it. The
                // span then covers exactly that substring; for example, a link found at index 20
                // with length 8 is colored from 20 to 28.
                val startIndex = fullString.indexOf(link)
                val endIndex = startIndex + link.length
                fullString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(resManager.context, ru.melvilor.dmbonus.zoo.R.color.secondary)
                    ),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                warningMessage = fullString
                // Only the UnCall message is clickable, and Confirmation leaves the handler null.
                clickHandler = ::onViewClick
            }
            else -> {
                return null
            }
        }

        return NotificationItem.State(
            id = "warning_${order.code}",
            leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
            size = NotificationItem.Size.Medium,
            fill = NotificationItem.Fill.BaseLight,
            title = TextValueState(warningMessage),
            paddings = padding,
            onViewClick = clickHandler
        )
    }

    /**
     * The clicked state is ignored. The method string is read as a CharSequence so that any
     * Annotation spans can be kept, which a plain String cannot carry.
     */
    private fun onViewClick(state: NotificationItem.State) {
        val messageText = resManager.getCharSequence(ru.melvilor.dmbonus.zoo.R.string.order_status_uncall_method)
        val annotations: Array<out Annotation> = messageText.toSpannable().getSpans(0, messageText.length, Annotation::class.java)
        // The keys are the annotation values. The link check wins when both keys are present, and
        // when neither is present nothing happens.
        val keys = annotations.map { it.value }

        when {
            keys.contains("LINK_ANNOTATION_KEY") -> navExternal.openDeepLink(messageText.toString())
            // The whole method text is used as the number after tel:.
            keys.contains("PHONE_ANNOTATION_KEY") -> navExternal.openUri(Uri.parse("tel:${messageText.toString()}"))
        }
    }
}
