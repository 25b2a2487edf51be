/*
 * Wraps a ReloadActionRef in a Function0 that runs it only when the stored visible value is false.
 * The condition is fixed at construction.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.ReloadActionRef;

public final class InvokeIfNotFlaggedAction implements Function0<Unit> {
    public final boolean visible;
    public final ReloadActionRef action;

    public InvokeIfNotFlaggedAction(boolean visible, ReloadActionRef reloadActionRef) {
        this.visible = visible;
        this.action = reloadActionRef;
    }

    @Override
    public final Unit invoke() {
        // With visible true, invoke does nothing and still returns Unit. With visible false, the
        // reload action runs once per invoke.
        if (!this.visible) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
