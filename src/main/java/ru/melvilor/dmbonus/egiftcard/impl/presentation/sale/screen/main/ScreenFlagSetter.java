/*
 * A Kotlin callback that stores a Boolean argument into the sale screen's pendingFocus field and
 * returns Unit. Because of the unboxing, a null argument throws NullPointerException and a
 * non-Boolean argument throws ClassCastException.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScreenFlagSetter implements Function1 {
    public final EGiftCardSaleFragment screen;

    public ScreenFlagSetter(EGiftCardSaleFragment screen) {
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object pendingFocus) {
        this.screen.pendingFocus = ((Boolean) pendingFocus).booleanValue();
        return Unit.INSTANCE;
    }
}
