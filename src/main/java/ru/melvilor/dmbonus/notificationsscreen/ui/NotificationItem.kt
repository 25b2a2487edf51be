/*
 * Defines the two kinds of row shown in the notifications list: a notification entry, with a
 * date-header flag, optional click and viewed callbacks and a debug flag, or an action button,
 * with a title, a description, a drawable background and a click handler. Each row kind reports a
 * recycler item id through provideId.
 */
package ru.melvilor.dmbonus.notificationsscreen.ui

import androidx.annotation.DrawableRes

import com.melvilor.recycli.adapters.RecyclerItem

class NotificationItem {
    sealed class State : RecyclerItem {
        data class Notification(
            val notification: ru.melvilor.dmbonus.model.notifiactions.Notification,
            val showDateHeader: Boolean,
            val clickAction: ((ru.melvilor.dmbonus.model.notifiactions.Notification) -> Unit)?,
            val viewedAction: ((ru.melvilor.dmbonus.model.notifiactions.Notification) -> Unit)?,
            val isDebug: Boolean,
        ) : State() {
            /**
             * The id is the notification's uniqueKey, so any two rows built from notifications
             * with equal keys report the same id.
             */
            override fun provideId(): String = notification.uniqueKey
        }

        data class Button(
            val id: String,
            val title: String,
            val description: String,
            @DrawableRes
            val backgroundRes: Int,
            val onClick: () -> Unit,
        ) : State() {
            override fun provideId(): String = id
        }
    }

    interface Listener
}
