/*
 * Renders a received message as a list row that inflates its own layout. bindState wires a tap to
 * the first link-like word and hands the message to FileMessageHolder. It also adds a long press
 * that reports the holder's visible view through actionClick, prints the message time, and shows
 * or hides the sender photo and name labels.
 */
package ru.melvilor.dmbonus.ui.chat

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ui.R
import ru.webim.android.sdk.Message

class ChatMessageReceivedItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChatMessageReceivedItem.View {

    private var state: ChatMessageReceivedItem.State? = null
    /**
     * Starts true and is set back to true after every hidden-sender bind, so in effect it follows
     * the current state's showSenderInfo.
     */
    private var showSenderInfo = true
    private var timeText: TextView
    private var nameText: TextView
    private var nameTextForImage: TextView
    private var nameTextForFile: TextView
    private var profileImage: ImageView
    private val fileMessageHolder: FileMessageHolder

    init {
        LayoutInflater.from(context).inflate(R.layout.message_received_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        timeText = findViewById(R.id.text_message_time)
        nameText = findViewById(R.id.sender_name)
        nameTextForImage = findViewById(R.id.sender_name_for_image)
        nameTextForFile = findViewById(R.id.sender_name_for_file)
        profileImage = findViewById(R.id.sender_photo)
        fileMessageHolder = FileMessageHolder(this)
    }

    override fun bindState(state: ChatMessageReceivedItem.State) {
        this.state = state
        if (!state.showSenderInfo) {
            showSenderInfo = false
        }
        //Check text on url
        val url = state.message.text.split(" ").firstOrNull { Patterns.WEB_URL.matcher(it).find() }
        if (url != null) {
            setOnClickListener { state.urlClick(url) }
        } else {
            // Clearing matters for a reused view, which would otherwise keep opening the previous
            // message's link.
            setOnClickListener(null)
        }

        fileMessageHolder.bind(state.message, state.showDate, state.actionClick)
        // Returning true consumes the long press even when no view is visible and nothing is
        // reported. No Uri or file info is passed.
        setOnLongClickListener {
            fileMessageHolder.visibleView(state.message)?.let { view ->
                state.actionClick?.invoke(state.message, view, null, null)
            }
            true
        }

        // Uses the device's 12- or 24-hour preference.
        timeText.text = DateFormat.getTimeFormat(context).format(state.message.time)
        if (showSenderInfo) {
            profileImage.isVisible = true
            if (state.message.type == Message.Type.FILE_FROM_OPERATOR && state.fileIsImage) {
                nameTextForImage.isVisible = true
            } else {
                nameTextForImage.isVisible = false
                if (state.message.type == Message.Type.FILE_FROM_OPERATOR) {
                    nameTextForFile.isVisible = true
                    nameTextForFile.text = state.message.senderName
                } else {
                    nameText.isVisible = true
                    nameText.text = state.message.senderName
                }
            }
        } else {
            nameText.isVisible = false
            nameTextForImage.isVisible = false
            nameTextForFile.isVisible = false
            profileImage.isVisible = false
            // Reset so the next bind starts from showing sender info again.
            showSenderInfo = true
        }
    }
}
