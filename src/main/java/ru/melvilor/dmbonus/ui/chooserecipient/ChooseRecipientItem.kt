/*
 * Defines the recipient row contract: a view binds a State that holds display text, an icon
 * resource and the User passed to its click callback.
 */
package ru.melvilor.dmbonus.ui.chooserecipient

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.transport.cabinet.user.User

class ChooseRecipientItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val name: String?,
        val phone: String,
        val ico: Int,
        val callbackSubject: User,
        val onItemClickAction: (User) -> Unit
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }
    }
}
