/*
 * A no-argument callback that shows a short NOTIFICATION_CLICK toast through the context passed to
 * the constructor, then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationClickToastAction implements Function0 {
    public final Context context;

    public NotificationClickToastAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The stored context is used on every call, so the action keeps that reference while it
        // lives.
        Toast.makeText(this.context, "NOTIFICATION_CLICK", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
