/*
 * Kotlin one-argument function that turns a String into whatever VendorBlock.State.a returns for
 * it.
 */
package ru.melvilor.dmbonus.product.ui.vendor;

import kotlin.jvm.functions.Function1;

public final class VendorStateFunction implements Function1 {
    public VendorStateFunction() {
    }

    @Override
    public final Object invoke(Object value) {
        return VendorBlock.State.a((String) value);
    }
}
