/*
 * On click, switches the chat fragment to show the send button, then clears whatever text the
 * message input holds.
 */
package ru.melvilor.dmbonus.chat;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public final class ChatClearInputClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public ChatClearInputClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        ChatFragment chatFragment = this.fragment;
        chatFragment.showSendButton();
        EditText editText = chatFragment.messageInput;
        // A missing input field or null text ends the handler early. By then the send button has
        // already been shown.
        Editable text = editText != null ? editText.getText() : null;
        if (text == null) {
            return;
        }
        text.clear();
    }
}
