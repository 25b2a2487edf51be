/*
 * Describes one received chat message row. State bundles the message with display flags, text,
 * attachment state and click callbacks, and provideId exposes its id as the list item's identity.
 * View is the contract a row implements to render that state.
 */
package ru.melvilor.dmbonus.ui.chat

import android.net.Uri
import com.melvilor.recycli.adapters.RecyclerItem
import ru.webim.android.sdk.Message

object ChatMessageReceivedItem {

    data class State(
        val id: String,
        val message: Message,
        val showSenderInfo: Boolean,
        val showDate: Boolean = true,
        val fileIsImage: Boolean,
        val actionClick: ((Message, android.view.View, Uri?, Message.FileInfo?) -> Unit)? = null,
        val urlClick: (String) -> Unit,
        val text: String,
        val attachment: Message.Attachment.AttachmentState?,
        val isEdited: Boolean,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: ChatMessageReceivedItem.State)
    }
}
