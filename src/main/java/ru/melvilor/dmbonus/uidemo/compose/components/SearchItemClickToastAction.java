/*
 * A no-argument callback that shows a short CLICK_SEARCH_ITEM toast through the context given at
 * construction, then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchItemClickToastAction implements Function0 {
    public final Context context;

    public SearchItemClickToastAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The stored context is used on every call, so the action holds that reference while it
        // lives.
        Toast.makeText(this.context, "CLICK_SEARCH_ITEM", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
