/*
 * Kotlin zero-argument function whose invoke returns DmThemeKt.defaultColor() on every call.
 */
package ru.melvilor.dmbonus.uikit.compose.theme;

import kotlin.jvm.functions.Function0;

public final class DmThemeSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return DmThemeKt.defaultColor();
    }
}
