/*
 * Defines a notification authorization card row: the View binds a State, a RecyclerItem keyed by
 * id that carries text, an image resource, optional margins, the authorization flag and a login
 * callback.
 */
package ru.melvilor.dmbonus.ui.notificationauthorization

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class NotificationAuthorizationItem {

    interface View {
        fun bindState(state: State)
    }

    class State(
        val id: String,
        val title: String?,
        val description: String,
        val image: Int,
        val margins: DpRect?,
        val isAuthorized: Boolean,
        val onAuthorizationClick: (() -> Unit)?,
    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView(): Class<*>? = null
    }
}
