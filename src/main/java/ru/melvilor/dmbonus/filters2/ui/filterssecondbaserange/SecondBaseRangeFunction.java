/*
 * Routes one argument to one of two view callbacks chosen by a flag fixed at construction. With
 * flag 0 a Boolean keyboard-visibility value goes to FilterRangeItemView. With any other flag a
 * clicked View goes to BigProgressErrorView's loader reload handler. The handler's return value is
 * passed back to the caller.
 */
package ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class SecondBaseRangeFunction implements Function1 {
    public final /* synthetic */ int $flag;
    public final /* synthetic */ ConstraintLayout $view;

    public /* synthetic */ SecondBaseRangeFunction(ConstraintLayout constraintLayout, int flag) {
        this.$flag = flag;
        this.$view = constraintLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int flag = this.$flag;
        // The captured layout and the argument are cast per flag, so a mismatched pair fails with
        // ClassCastException on invocation.
        ConstraintLayout constraintLayout = this.$view;
        switch (flag) {
            case 0:
                return FilterRangeItemView.onKeyboardVisibilityChanged((FilterRangeItemView) constraintLayout, (Boolean) value);
            default:
                return BigProgressErrorView.onLoaderReloadClick((BigProgressErrorView) constraintLayout, (View) value);
        }
    }
}
