/*
 * Builds the Android notifications shown for an electronic queue ticket. createNotification picks
 * a branch by ticket state. Called and Passed tickets get a high-priority notification on one
 * channel that is dismissed when tapped. Every other state, including a null ticket, gets a
 * low-priority ongoing notification on a second channel. Both builders take their title, text and
 * tap target from getQueueTitle, getQueueText and getDeepLink, and a tap opens MainActivity with a
 * PushMessage carrying that deep link.
 */
package ru.melvilor.dmbonus.presentation.storeservices

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.model.notifiactions.MelvilorNotificationChannel
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.model.storeservices.TicketStatus
import ru.melvilor.dmbonus.ui.R

class ElectroQueueServiceNotificationMapper(private val app: Application) {

    /**
     * With the default null ticket this falls to the silent branch, which gives the fallback title
     * and null text.
     */
    fun createNotification(ticket: TicketStatus? = null): Notification {
        return when (ticket) {
            is TicketStatus.Called,
            is TicketStatus.Passed -> createPriorityNotification(ticket)

            else -> createSilentNotification(ticket)
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means every call targets the same PendingIntent, so
     * a newer notification replaces the extras of an earlier one. CLEAR_TOP with SINGLE_TOP reuses
     * an existing MainActivity instance instead of stacking a new one.
     */
    private fun createPendingIntent(context: Context, pushMessage: PushMessage): PendingIntent {
        val notificationIntent = Intent(context, MainActivity::class.java)
        notificationIntent.putExtra("deep_link", pushMessage)
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun createSilentNotification(ticket: TicketStatus?): Notification {
        val channelId = app.getString(MelvilorNotificationChannel.ELECTRO_QUEUE_SERVICE.channelResId)
        val builder = NotificationCompat.Builder(app, channelId).apply {
            setContentText(getQueueText(ticket))
            setContentTitle(getQueueTitle(ticket))
            setSmallIcon(R.drawable.ic_push)
            // The notification is ongoing, so the user cannot swipe it away while the ticket is
            // still waiting.
            setOngoing(true)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setContentIntent(
                createPendingIntent(
                    app,
                    PushMessage(deepLink = getDeepLink(ticket))
                )
            )
        }
        return builder.build()
    }

    private fun createPriorityNotification(ticket: TicketStatus?): Notification {
        val channelId = app.getString(MelvilorNotificationChannel.ELECTRO_QUEUE.channelResId)
        val builder = NotificationCompat.Builder(app, channelId).apply {
            setContentText(getQueueText(ticket))
            setContentTitle(getQueueTitle(ticket))
            setSmallIcon(R.drawable.ic_push)
            // Auto-cancel removes this notification once the user taps it.
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentIntent(
                createPendingIntent(
                    app,
                    PushMessage(deepLink = getDeepLink(ticket))
                )
            )
        }
        return builder.build()
    }

    fun getDeepLink(ticket: TicketStatus?): String {
        // For a null ticket the safe call makes the path end in the literal text "null".
        return "https://store.example/services/status/${ticket?.id}"
    }

    /**
     * Active tickets are split by number: 0 gives the first-in-line text, 2 gives the few-people
     * text and 5 gives the many-people text. Negative numbers also fall to the many-people text.
     * Null and any unmatched state return null, which leaves the notification without body text.
     */
    fun getQueueText(ticket: TicketStatus?): String? {
        return when (ticket) {
            is TicketStatus.Called -> app.getString(R.string.electro_queue_pickup_ready_notification_text)
                .format(ticket.windowId)

            is TicketStatus.Passed -> app.getString(R.string.electro_queue_lost_text)

            is TicketStatus.Active -> when (ticket.number) {
                0 -> app.getString(R.string.electro_queue_little_people_text_first)
                in 1..3 -> app.getString(R.string.electro_queue_little_people_text)
                else -> app.getString(R.string.electro_queue_many_people_text)
            }

            is TicketStatus.Error,
            is TicketStatus.FatalError -> app.getString(R.string.electro_queue_error_text)

            else -> null
        }
    }

    /**
     * For an Active ticket with number 4, the plural form for 4 is chosen and 4 is also passed as
     * the format argument. A number of 0 or below uses the first-in-line title instead. Null and
     * unmatched states get a fixed literal title.
     */
    fun getQueueTitle(ticket: TicketStatus?): String {
        return when (ticket) {
            is TicketStatus.Called -> app.getString(R.string.electro_queue_pickup_ready_notification_title)
                .format(ticket.ticket.title, ticket.windowId)

            is TicketStatus.Passed -> app.getString(R.string.electro_queue_lost_title)

            is TicketStatus.Active -> if (ticket.number > 0) {
                app.resources.getQuantityString(R.plurals.electro_queue_title, ticket.number, ticket.number)
            } else {
                app.getString(R.string.electro_queue_title_first)
            }


            is TicketStatus.Error,
            is TicketStatus.FatalError -> app.getString(R.string.electro_queue_error_title)
            else -> "Электронная очередь"
        }
    }
}
