/*
 * Chat list row that inflates the message info layout and hands each bound message to a
 * FileMessageHolder built once around this view.
 */
package ru.melvilor.dmbonus.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import ru.melvilor.dmbonus.ui.R

class ChatMessageInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ChatMessageInfoItem.View {

    private var state: ChatMessageInfoItem.State? = null

    private val fileMessageHolder: FileMessageHolder

    init {
        LayoutInflater.from(context).inflate(R.layout.message_info_view, this)
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        // Created after inflation, so the holder receives this view with its layout children
        // already added.
        fileMessageHolder = FileMessageHolder(this)
    }

    override fun bindState(state: ChatMessageInfoItem.State) {
        this.state = state
        // Each bind passes the message with the same fixed false and null arguments.
        fileMessageHolder.bind(state.message, false, null)
    }
}
