/*
 * Kotlin zero-argument function whose invoke returns DmColor.defaultLink() on every call.
 */
package ru.melvilor.dmbonus.uikit.compose.theme;

import kotlin.jvm.functions.Function0;

public final class DmColorLinkSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return DmColor.defaultLink();
    }
}
