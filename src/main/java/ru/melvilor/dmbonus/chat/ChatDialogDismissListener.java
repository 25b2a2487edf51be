/*
 * Click listener that dismisses the dialog held by a message context menu, whatever view was
 * clicked.
 */
package ru.melvilor.dmbonus.chat;

import android.view.View;

public final class ChatDialogDismissListener implements View.OnClickListener {
    public final MessageContextMenu menu;

    public ChatDialogDismissListener(MessageContextMenu messageContextMenu) {
        this.menu = messageContextMenu;
    }

    @Override
    public final void onClick(View view) {
        this.menu.dialog.dismiss();
    }
}
