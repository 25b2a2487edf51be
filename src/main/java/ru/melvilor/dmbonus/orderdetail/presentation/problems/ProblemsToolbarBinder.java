/*
 * Kotlin one-argument callback that applies a toolbar state to a DmToolbarView and copies its
 * title into a separate TextView, returning Unit.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;

public final class ProblemsToolbarBinder implements Function1 {
    public final DmToolbarView toolbarView;
    public final TextView titleView;

    public ProblemsToolbarBinder(DmToolbarView view, TextView title) {
        this.toolbarView = view;
        this.titleView = title;
    }

    @Override
    public final Object invoke(Object toolbarState) {
        // Raw Function1, so an argument of another type fails here with ClassCastException.
        DmToolbar.ToolbarState state = (DmToolbar.ToolbarState) toolbarState;
        // A null state leaves both views unchanged.
        if (state != null) {
            this.toolbarView.bindState(state);
            this.titleView.setText(state.getTitle());
        }
        return Unit.INSTANCE;
    }
}
