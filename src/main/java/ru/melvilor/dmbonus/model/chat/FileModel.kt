/*
 * Holds an optional file, name, MIME type and Webim send-file error; every field defaults to null.
 */
package ru.melvilor.dmbonus.model.chat

import java.io.File
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.WebimError

data class FileModel(
    val file: File? = null,
    val name: String? = null,
    val mime: String? = null,
    val error: WebimError<MessageStream.SendFileCallback.SendFileError>? = null
)
