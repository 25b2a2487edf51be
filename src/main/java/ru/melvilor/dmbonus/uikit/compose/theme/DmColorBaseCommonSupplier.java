/*
 * Kotlin zero-argument function whose invoke returns the value of DmColorBase.defaultCommon()
 * directly.
 */
package ru.melvilor.dmbonus.uikit.compose.theme;

import kotlin.jvm.functions.Function0;

public final class DmColorBaseCommonSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return DmColorBase.defaultCommon();
    }
}
