/*
 * Dialog cancel listener that runs an optional Kotlin callback when the dialog is cancelled.
 */
package ru.melvilor.dmbonus.navigation.common;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Function0<Unit> callback;

    public DialogCancelListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        Function0<Unit> callback = this.callback;
        // A null callback is allowed, and cancelling then has no effect beyond the dialog's own
        // handling.
        if (callback != null) {
            callback.invoke();
        }
    }
}
