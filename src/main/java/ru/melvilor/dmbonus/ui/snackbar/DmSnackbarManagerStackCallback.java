/*
 * Hands each Handler message to DmSnackbarManagerStack.handleMessage; a true result keeps the
 * Handler's own handleMessage from running.
 */
package ru.melvilor.dmbonus.ui.snackbar;

import android.os.Handler;
import android.os.Message;

public final class DmSnackbarManagerStackCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        return DmSnackbarManagerStack.handleMessage(message);
    }
}
