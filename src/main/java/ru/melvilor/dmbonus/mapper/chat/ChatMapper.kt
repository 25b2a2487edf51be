/*
 * Turns a chat SDK Message into a recycler item state, and the message type decides the kind of
 * item. Visitor text and visitor files become sent items, operator text and operator files become
 * received items, and every other type becomes an info item. The two callbacks are handed
 * unchanged into the sent and received states for the views to call.
 */
package ru.melvilor.dmbonus.mapper.chat

import android.net.Uri
import android.view.View
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItem
import ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItem
import ru.melvilor.dmbonus.ui.chat.ChatMessageSentItem
import ru.webim.android.sdk.Message

class ChatMapper {
    private fun createInfoItem(message: Message): RecyclerItem {
        // Info items take serverSideId as their id, while sent and received items use clientSideId
        // converted to a string.
        return ChatMessageInfoItem.State(message.serverSideId, message)
    }

    private fun createReceivedItem(
        message: Message,
        showDate: Boolean,
        showSenderInfo: Boolean,
        editing: (Message, View, Uri, Message.FileInfo) -> Unit,
        urlClick: (String) -> Unit
    ): RecyclerItem {
        // fileState is null when the message has no attachment, and isImage comes from
        // fileIsImage.
        return ChatMessageReceivedItem.State(
            id = message.clientSideId.toString(),
            message = message,
            showSenderInfo = showSenderInfo,
            showDate = showDate,
            isImage = fileIsImage(message),
            useImageForFile = editing,
            urlClick = urlClick,
            text = message.text,
            fileState = message.attachment?.state,
            isEdited = message.isEdited
        )
    }

    private fun createSentItem(
        message: Message,
        showDate: Boolean,
        editing: (Message, View, Uri, Message.FileInfo) -> Unit,
        forceDisableLoading: Boolean,
        urlClick: (String) -> Unit,
    ): RecyclerItem {
        return ChatMessageSentItem.State(
            id = message.clientSideId.toString(),
            message = message,
            showDate = showDate,
            useImageForFile = editing,
            urlClick = urlClick,
            sendStatus = message.sendStatus,
            isReadByOperator = message.isReadByOperator,
            fileState = message.attachment?.state,
            isEdited = message.isEdited,
            loadingDisabled = forceDisableLoading
        )
    }

    private fun fileIsImage(message: Message): Boolean {
        // Returns true only when an attachment exists and its file info has image info, so a
        // message without an attachment gives false.
        return message.attachment != null && message.attachment?.fileInfo?.imageInfo != null
    }

    fun add(
        message: Message,
        showSenderInfo: Boolean,
        showDate: Boolean,
        forceDisableLoading: Boolean,
        editing: (Message, View, Uri, Message.FileInfo) -> Unit,
        urlClick: (String) -> Unit,
    ): RecyclerItem {
        // Each branch uses only some flags: showSenderInfo matters only for received items,
        // forceDisableLoading only for sent items, and info items use neither flag nor either
        // callback.
        return when (message.type) {
            Message.Type.VISITOR,
            Message.Type.FILE_FROM_VISITOR -> createSentItem(message, showDate, editing, forceDisableLoading, urlClick)
            Message.Type.OPERATOR,
            Message.Type.FILE_FROM_OPERATOR -> createReceivedItem(message, showDate, showSenderInfo, editing, urlClick)
            else -> createInfoItem(message)
        }
    }
}
