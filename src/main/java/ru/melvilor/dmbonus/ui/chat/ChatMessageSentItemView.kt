/*
 * Renders one sent chat message row from a state that wraps an SDK Message. bindState makes the
 * whole row open the first URL-like word in the text, hands content display to FileMessageHolder,
 * and sends long presses to the action callback with whichever view that holder reports as
 * visible. A progress bar or the time is shown depending on the send status. Every listener is
 * reassigned on each bind, so a reused row keeps nothing from its previous message.
 */
package ru.melvilor.dmbonus.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R
import ru.webim.android.sdk.Message

class ChatMessageSentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChatMessageSentItem.View {

    private var state: ChatMessageSentItem.State? = null

    var sendingProgress: ProgressBar
    var messageTime: TextView
    private val fileMessageHolder: FileMessageHolder

    init {
        LayoutInflater.from(context).inflate(R.layout.message_sent_view, this)
        // Fills the parent's width and wraps its height, so the row spans the list.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        sendingProgress = findViewById(R.id.sending_msg)
        messageTime = findViewById(R.id.text_message_time)
        fileMessageHolder = FileMessageHolder(this)
    }

    override fun bindState(state: ChatMessageSentItem.State) {
            this.state = state

            val text = state.message.text

            var link: String? = null

            // Splits on single spaces only; for "see example.com now", "example.com" is the first
            // word that matches and is the one stored.
            val listWord = text.split(" ")
            for (word in listWord) {
                val urlMatcher = Patterns.WEB_URL.matcher(word)
                if (urlMatcher.find()) {
                    link = word
                    break
                }
            }

            // A val copy gives the click lambda a stable, non-null value instead of capturing the
            // mutable var.
            val foundLink = link
            if (foundLink != null) {
                setOnClickListener { state.urlClick.invoke(foundLink) }
            } else {
                // Clears any click listener left from a previous bind when no link is found.
                setOnClickListener(null)
            }

            fileMessageHolder.bind(state.message, state.showDate, state.actionClick)

            // Always consumes the long press, even when there is no visible view to report.
            this.setOnLongClickListener {
                fileMessageHolder.visibleView(state.message)
                    ?.let { visibleView -> state.actionClick?.invoke(state.message, visibleView, null, null) }
                return@setOnLongClickListener true
            }

            val sending =
                state.message.sendStatus == Message.SendStatus.SENDING
            // The spinner shows only while the status is SENDING and loading is not
            // force-disabled; the time is hidden while sending either way.
            sendingProgress.visibility =
                if (sending && !state.forceDisableLoading) View.VISIBLE else View.GONE
            messageTime.visibility =
                if (sending) View.GONE else View.VISIBLE
    }
}
