/*
 * Recycler item state carrying one chat message, plus the view contract that binds it.
 */
package ru.melvilor.dmbonus.ui.chat

import com.melvilor.recycli.adapters.RecyclerItem

import ru.webim.android.sdk.Message

class ChatMessageInfoItem {
    data class State(
        val id: String?,
        val message: Message,
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null

        /**
         * A null id becomes the string "null", so all id-less items share one id.
         */
        override fun provideId(): String = id ?: "null"
    }

    interface View {
        fun bindState(state: State)
    }
}
