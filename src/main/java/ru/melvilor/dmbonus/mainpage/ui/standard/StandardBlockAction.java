/*
 * Defers either StandardBlockItemView's outer-padding calculation or a short fixed-text toast,
 * both on the stored Context, selected by kind.
 */
package ru.melvilor.dmbonus.mainpage.ui.standard;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StandardBlockAction implements Function0 {
    public final Context context;
    /**
     * 0 — outer padding, 1 — ClickRadioImage toast.
     */
    public final int kind;

    public StandardBlockAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return StandardBlockItemView.calculateOuterPadding(context);
            // Every kind except 0 shows the toast, using 0 as Toast.LENGTH_SHORT, and returns
            // Unit.
            default:
                Toast.makeText(context, "ClickRadioImage", 0).show();
                return Unit.INSTANCE;
        }
    }
}
