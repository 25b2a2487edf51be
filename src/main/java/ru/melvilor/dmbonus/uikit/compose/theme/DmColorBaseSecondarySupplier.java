/*
 * Kotlin zero-argument function whose invoke returns the value of DmColorBase.defaultSecondary()
 * directly.
 */
package ru.melvilor.dmbonus.uikit.compose.theme;

import kotlin.jvm.functions.Function0;

public final class DmColorBaseSecondarySupplier implements Function0 {
    @Override
    public final Object invoke() {
        return DmColorBase.defaultSecondary();
    }
}
