/*
 * Defines the data for one recipient row, a RecyclerItem whose id comes from id and which names no
 * view class, plus the interface a view must implement to show it.
 */
package ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient

import androidx.annotation.DrawableRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel

class ChooseRecipientCartItem {

    /**
     * onItemClickAction is called with callbackSubject. Because a lambda is a field, two States
     * are equal only if they hold the same function object.
     */
    data class State(
        val id: String,
        val name: String?,
        val phone: String,
        @DrawableRes val ico: Int,
        val callbackSubject: UserModel,
        val onItemClickAction: (UserModel) -> Unit
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

}
