/*
 * Dialog button listener that runs an optional Kotlin callback on click, ignoring the dialog and
 * button code.
 */
package ru.melvilor.dmbonus.navigation.common;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogPositiveClickListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> callback;

    public DialogPositiveClickListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int code) {
        Function0<Unit> callback = this.callback;
        // With a null callback the click does nothing here.
        if (callback != null) {
            callback.invoke();
        }
    }
}
