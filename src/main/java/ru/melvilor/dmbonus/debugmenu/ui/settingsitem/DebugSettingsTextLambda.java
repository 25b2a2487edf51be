/*
 * Merges three zero-argument callbacks chosen by kind: a text item click, an action on a payment
 * delegate, or fetching a dependency from the application entry point.
 */
package ru.melvilor.dmbonus.debugmenu.ui.settingsitem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersPaymentDelegate;
import ru.melvilor.dmbonus.services.app.MainApplication;

public final class DebugSettingsTextLambda implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * target's type depends on kind: DebugSettingsItemState.Text for 0, OrdersPaymentDelegate for
     * 1, and MainApplication for any other value.
     */
    public DebugSettingsTextLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind selects which of the merged lambdas runs
        switch (this.kind) {
            case 0:
                return DebugSettingsItemViewKt.invokeTextClick((DebugSettingsItemState.Text) target);
            case 1:
                ((OrdersPaymentDelegate) target).actionHandler.handle();
                // The handler's own result is dropped, and callers get Unit.
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1 falls through to here and returns the secondary
                // dependency.
                return ((MainApplication) target).getEntryPoint().getSecondaryDependency();
        }
    }
}
