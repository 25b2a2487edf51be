/*
 * Wraps a no-argument action so that, given a view, it binds that action as the toolbar's primary
 * action.
 */
package ru.melvilor.dmbonus.ui.dmtoolbar;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToolbarInvokerA implements Function1 {

    public final Function0 action;

    public ToolbarInvokerA(Function0 action) {
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Throws ClassCastException when the argument is not a View.
        return DmToolbar.Companion.bindPrimaryAction((View) obj, this.action);
    }
}
