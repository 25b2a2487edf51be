package ru.melvilor.dmbonus.ui.chat

import android.net.Uri
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.melvilor.dmbonus.zoo.R
import ru.webim.android.sdk.Message

/**
 * Binds one chat message into a message item's views: its text or its file (a picture or another
 * file), the date line, the time and the "edited" mark. A view the item's layout lacks is skipped.
 */
class FileMessageHolder(private val itemView: View) {

    private val body: TextView? = itemView.findViewById(R.id.text_message_body)
    private val date: TextView? = itemView.findViewById(R.id.text_message_date)
    private val time: TextView? = itemView.findViewById(R.id.text_message_time)
    private val edited: View? = itemView.findViewById(R.id.text_edited)
    private val file: View? = itemView.findViewById(R.id.attached_file)
    private val image: View? = itemView.findViewById(R.id.attached_image)
    private val fileName: TextView? = itemView.findViewById(R.id.file_name)
    private val fileSize: TextView? = itemView.findViewById(R.id.file_size)

    /**
     * A picture opens on a tap (the click gets its uri), another file is downloaded (the click gets
     * its file info).
     */
    fun bind(message: Message, showDate: Boolean, actionClick: ((Message, View, Uri?, Message.FileInfo?) -> Unit)?) {
        val fileInfo = message.attachment?.fileInfo
        val isImage = fileInfo?.imageInfo != null
        body?.isVisible = fileInfo == null
        body?.text = message.text
        date?.isVisible = showDate
        date?.text = SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(Date(message.time))
        time?.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(message.time))
        edited?.isVisible = message.isEdited
        image?.isVisible = isImage
        file?.isVisible = fileInfo != null && !isImage
        fileName?.isVisible = fileInfo != null && !isImage
        fileSize?.isVisible = fileInfo != null && !isImage
        fileName?.text = fileInfo?.fileName
        fileSize?.text = fileInfo?.let { Formatter.formatShortFileSize(itemView.context, it.size) }
        image?.setOnClickListener { view ->
            fileInfo?.url?.let { actionClick?.invoke(message, view, Uri.parse(it), null) }
        }
        file?.setOnClickListener { view -> actionClick?.invoke(message, view, null, fileInfo) }
    }

    /** The view that shows [message] on screen: its picture, its file or its text. */
    fun visibleView(message: Message): View? = when {
        message.attachment?.fileInfo?.imageInfo != null -> image
        message.attachment != null -> file
        else -> body
    }
}
