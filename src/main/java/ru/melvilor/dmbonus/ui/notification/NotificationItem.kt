package ru.melvilor.dmbonus.ui.notification

import androidx.annotation.DrawableRes
import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Holds the item view contract and the two kinds of row it can show in one recycler list.
 */
class NotificationItem {

    interface View {

        fun bindState(state: State)
    }

    sealed class State : RecyclerItem {

        data class Notification(
            val notification: ru.melvilor.dmbonus.model.notifiactions.Notification,
            val showDateHeader: Boolean,
            val clickAction: ((ru.melvilor.dmbonus.model.notifiactions.Notification) -> Unit)?,
            val viewedAction: ((ru.melvilor.dmbonus.model.notifiactions.Notification) -> Unit)?,
            val isDebug: Boolean = false
        ) : State() {

            /**
             * The notification's unique key is the row id, so two notifications with the same key
             * count as one row.
             */
            override fun provideId(): String = notification.uniqueKey
        }

        data class Button(
            val id: String,
            val title: String,
            val description: String,
            @DrawableRes val backgroundRes : Int,
            val onClick : () -> Unit
        ) : State() {

            /**
             * The caller picks this id, so it must not clash with a notification's unique key.
             */
            override fun provideId(): String = id
        }
    }
}
