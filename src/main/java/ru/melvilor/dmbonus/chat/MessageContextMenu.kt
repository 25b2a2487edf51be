/*
 * Builds a context dialog for a chat message from dialog_message_menu and exposes its reply, copy
 * and edit rows so the fragment can attach handlers; shadow-area taps go to
 * ChatDialogDismissListener.
 */
package ru.melvilor.dmbonus.chat

import android.widget.RelativeLayout
import ru.melvilor.dmbonus.ui.chat.DynamicContextDialog
import ru.melvilor.dmbonus.zoo.R

class MessageContextMenu(val fragment: ChatFragment) {
    @JvmField val dialog: DynamicContextDialog

    val replyLayout: RelativeLayout
    val copyLayout: RelativeLayout
    val editLayout: RelativeLayout

    init {
        // requireContext and requireActivity throw if the fragment is not attached, so build this
        // only while it is.
        dialog = DynamicContextDialog(fragment.requireContext(), fragment.requireActivity())
        dialog.setOnShadowAreaClickListener(ChatDialogDismissListener(this))

        val layout = dialog.setContextMenuRes(R.layout.dialog_message_menu)
        replyLayout = layout.findViewById(R.id.relLayoutReply)
        copyLayout = layout.findViewById(R.id.relLayoutCopy)
        editLayout = layout.findViewById(R.id.relLayoutEdit)
    }

}
