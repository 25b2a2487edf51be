/*
 * Deferred action that hides the soft keyboard for the captured EditUserAddressFragment through
 * KeyboardExtKt.hideKeyboard, then returns Unit.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ext.KeyboardExtKt;

public final class ExtensionInvokeAction implements Function0 {
    public final EditUserAddressFragment fragment;
    public ExtensionInvokeAction(EditUserAddressFragment fragment) { this.fragment = fragment; }
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        KeyboardExtKt.hideKeyboard(fragment);
        return unit;
    }
}
