/*
 * In mode 0, opens the context menu for a long-pressed chat message; any other mode shows the
 * filter buttons instead. Mode 0 puts a new MessageContextMenu on the fragment and hides its
 * reply, copy and edit rows. It then shows only the rows the message allows and gives each one its
 * click listener. After hiding the keyboard and scrolling to the message, it shows the dialog
 * anchored to the message view, and does so only when reply or copy ended up visible.
 */
package ru.melvilor.dmbonus.chat

import android.view.View
import kotlin.jvm.functions.Function1
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.model.chat.ChatEditingMessageModel
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtonsView
import ru.webim.android.sdk.Message

class ChatMenuFunction(private val target: Any, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = when (mode) {
        0 -> {
            val fragment = target as ChatFragment
            val model = p1 as ChatEditingMessageModel
            val message = model.message
            val position = model.positon
            val view = model.view
            // Replacing layoutHelper means the listeners and the show step below read this new
            // menu, not one left from an earlier long press.
            fragment.layoutHelper = MessageContextMenu(fragment)
            fragment.layoutHelper?.let { menu ->
                val replyView = menu.replyLayout
                val copyView = menu.copyLayout
                val editView = menu.editLayout
                replyView?.visibility = View.GONE
                copyView?.visibility = View.GONE
                editView?.visibility = View.GONE
                if (message.canBeReplied()) {
                    replyView?.visibility = View.VISIBLE
                    replyView.setOnClickListener(ReplyClickListener(menu, message, position))
                }
                // File messages can be neither copied nor edited
                if (message.type != Message.Type.FILE_FROM_VISITOR && message.type != Message.Type.FILE_FROM_OPERATOR) {
                    copyView?.visibility = View.VISIBLE
                    copyView.setOnClickListener(CopyMessageClickListener(message, menu))
                    // Edit is offered only inside the non-file branch, so a file message never
                    // gets an edit row, even if the SDK reports it as editable.
                    if (message.canBeEdited()) {
                        editView?.visibility = View.VISIBLE
                        editView.setOnClickListener(EditMessageClickListener(menu, message, position))
                    }
                }
            }
            fragment.hideKeyboard()
            fragment.recyclerView?.scrollToPosition(position)
            fragment.layoutHelper?.let { menu ->
                val listener = ScrollToPositionOnConfigChange(fragment, position)
                val dialog = menu.dialog
                // The edit row is not tested here because it is only ever shown together with the
                // copy row.
                if (menu.replyLayout.visibility == View.VISIBLE || menu.copyLayout.visibility == View.VISIBLE) {
                    dialog.setVisibleView(view)
                    dialog.setConfigurationChangedListener(listener)
                    // Posting puts the show on the view's message queue, so it runs after the
                    // current work, including the scroll request above.
                    view.post(ChatDialogShowRunnable(menu))
                }
            }
            Unit
        }
        else -> (target as FilterButtonsView).showButtonClick()
    }
}
