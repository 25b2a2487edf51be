/*
 * Invoking this action passes the stored key and value strings, in that order, to showMessage on
 * the smart hint delegate's checkout navigator and returns Unit.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParamsForwarder implements Function0<Unit> {
    public final SmartHintDelegate presenter;
    public final String key;
    public final String value;

    public ParamsForwarder(SmartHintDelegate smartHintDelegate, String str, String str2) {
        presenter = smartHintDelegate;
        key = str;
        value = str2;
    }

    @Override
    public final Unit invoke() {
        presenter.checkoutNav.showMessage(this.key, this.value);
        return Unit.INSTANCE;
    }
}
