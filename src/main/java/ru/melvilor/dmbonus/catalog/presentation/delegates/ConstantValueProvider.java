/*
 * Callback that returns the current value of the holder's shelfLazy field.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import kotlin.jvm.functions.Function0;

public final class ConstantValueProvider implements Function0 {
    public final RetailRocketShelfLoader holder;
    public ConstantValueProvider(RetailRocketShelfLoader holder) {
        this.holder = holder;
    }
    @Override
    public final Object invoke() {
        // The field chain is read afresh on every call, so a changed value is seen on the next
        // invoke.
        return holder.shelfDelegate.shelfLazy.value;
    }

}
