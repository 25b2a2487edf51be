/*
 * Function0 that shows a short Toast through its stored Context on every invoke. The message joins
 * "click on " with a fixed label.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelToast implements Function0 {
    public final Context context;

    public CancelToast(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Toast.makeText(this.context, "click on " + "Отмена", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
