/*
 * Hands each Handler message to DmSnackbarManagerOne.handleMessage; a true result keeps the
 * Handler's own handleMessage from running.
 */
package ru.melvilor.dmbonus.ui.snackbar;

import android.os.Handler;
import android.os.Message;

public final class DmSnackbarManagerOneCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        return DmSnackbarManagerOne.handleMessage(message);
    }
}
