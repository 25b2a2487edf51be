/*
 * Describes one recipient row in a chooser list: an optional display name, a phone, an icon
 * resource, and the UserModel handed back on click. It also defines the view contract that binds
 * this state.
 */
package ru.melvilor.dmbonus.ui.chooserecipientbasket3

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel

class ChooseRecipientB3Item {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val name: String?,
        val phone: String,
        val ico: Int,
        val callbackSubject: UserModel,
        val onItemClickAction: (UserModel) -> Unit
    ) : RecyclerItem {

        /**
         * Rows are matched by id only.
         */
        override fun provideId(): String = id

        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }

        override fun withView(): Class<*>? = null

    }
}
