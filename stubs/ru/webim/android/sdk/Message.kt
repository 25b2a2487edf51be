// Stand-in for the Webim chat SDK (see Webim.kt): a chat message.
package ru.webim.android.sdk

interface Message {
    val clientSideId: Id
    val text: String
    /** When it was sent, in milliseconds. */
    val time: Long
    val type: Type
    val sendStatus: SendStatus
    /** The file of a file message. */
    val attachment: Attachment?
    val isEdited: Boolean
    /** The id the chat's server gave the message. */
    val serverSideId: String?
    /** The operator who wrote it (null for the visitor's messages). */
    val operatorId: Operator.Id?
    val senderName: String
    val isReadByOperator: Boolean

    fun canBeReplied(): Boolean
    fun canBeEdited(): Boolean

    data class Id(val value: String) {
        override fun toString() = value
    }

    enum class Type { OPERATOR, VISITOR, FILE_FROM_OPERATOR, FILE_FROM_VISITOR }

    enum class SendStatus { SENDING, SENT }

    interface Attachment {
        val fileInfo: FileInfo
        val state: AttachmentState

        enum class AttachmentState { UPLOAD, READY, ERROR }
    }

    /** The file that a message carries. */
    interface FileInfo {
        val fileName: String
        val url: String?
        val contentType: String?
        val size: Long
        /** Set for pictures only. */
        val imageInfo: ImageInfo?
    }

    interface ImageInfo {
        val thumbUrl: String
    }
}
