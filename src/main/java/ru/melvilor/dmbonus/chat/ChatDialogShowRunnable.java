/*
 * Runnable that shows the message context menu's dialog, so the showing can be posted to run
 * later.
 */
package ru.melvilor.dmbonus.chat;

public final class ChatDialogShowRunnable implements Runnable {
    public final MessageContextMenu menu;

    public ChatDialogShowRunnable(MessageContextMenu messageContextMenu) {
        this.menu = messageContextMenu;
    }

    @Override
    public final void run() {
        this.menu.dialog.show();
    }
}
