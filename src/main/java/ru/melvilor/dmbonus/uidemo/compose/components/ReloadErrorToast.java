package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reload callback for the loading-error demo. It shows a short toast naming the click.
 */
public final class ReloadErrorToast implements Function0 {
    public final Context context;

    public ReloadErrorToast(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Keep the call on the main thread, where Toast expects to be shown.
        Toast.makeText(this.context, "ClickReloadLoadingError", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
