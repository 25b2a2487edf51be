/*
 * Kotlin zero-argument function whose invoke returns DmColor.defaultBorder() on every call.
 */
package ru.melvilor.dmbonus.uikit.compose.theme;

import kotlin.jvm.functions.Function0;

public final class DmColorBorderSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return DmColor.defaultBorder();
    }
}
