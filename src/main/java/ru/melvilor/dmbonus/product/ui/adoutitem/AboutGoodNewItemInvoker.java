/*
 * Wraps one held layout as a Kotlin one-argument function that forwards to a static helper picked
 * by kind. Kind 0 sends a View to AboutGoodNewItemView; any other kind sends a String to
 * GoodItemNewHardView.
 */
package ru.melvilor.dmbonus.product.ui.adoutitem;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHardView;

public final class AboutGoodNewItemInvoker implements Function1 {
    public final int kind;
    public final FrameLayout layout;

    public AboutGoodNewItemInvoker(FrameLayout layout, int i) {
        this.kind = i;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object value) {
        // The casts run only at call time, so the layout and the argument must match the classes
        // of the branch that kind selects.
        switch (kind) {
            case 0:
                return AboutGoodNewItemView.b((AboutGoodNewItemView) layout, (View) value);
            default:
                return GoodItemNewHardView.b((GoodItemNewHardView) layout, (String) value);
        }
    }
}
