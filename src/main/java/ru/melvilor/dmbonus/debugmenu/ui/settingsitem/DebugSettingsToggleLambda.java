/*
 * Merges three zero-argument callbacks chosen by kind: running a toggle item's action, setting a
 * pending action on a payment delegate, or fetching the primary dependency from the application
 * entry point.
 */
package ru.melvilor.dmbonus.debugmenu.ui.settingsitem;

import coil.network.a;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersPaymentDelegate;
import ru.melvilor.dmbonus.services.app.MainApplication;

public final class DebugSettingsToggleLambda implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * kind 0 needs a DebugSettingsItemState.Toggle, kind 1 an OrdersPaymentDelegate, and any other
     * value a MainApplication.
     */
    public DebugSettingsToggleLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind selects which of the merged lambdas runs
        switch (this.kind) {
            case 0:
                return DebugSettingsItemViewKt.invokeToggleAction((DebugSettingsItemState.Toggle) target);
            case 1:
                {
                    OrdersPaymentDelegate delegate = (OrdersPaymentDelegate) target;
                    // While isLoading is true, pendingAction is left as it is, so a tap during
                    // loading replaces nothing.
                    if (!(Boolean) delegate.isLoading.getValue()) {
                        delegate.pendingAction = new a(delegate, 2);
                    }
                    return Unit.INSTANCE;
                }
            default:
                return ((MainApplication) target).getEntryPoint().getPrimaryDependency();
        }
    }
}
