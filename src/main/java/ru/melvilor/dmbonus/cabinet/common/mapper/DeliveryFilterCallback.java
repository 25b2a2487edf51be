/*
 * Function0 adapter that runs the wrapped AddressResultAction's invoke on every call and then
 * returns Unit.INSTANCE, ignoring whatever the action itself returns.
 */
package ru.melvilor.dmbonus.cabinet.common.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.AddressResultAction;

/** Forwards the call to the wrapped address result action. */
public final class DeliveryFilterCallback implements Function0<Unit> {
    public final AddressResultAction action;

    public DeliveryFilterCallback(AddressResultAction addressResultAction) {
        this.action = addressResultAction;
    }

    @Override
    public final Unit invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
