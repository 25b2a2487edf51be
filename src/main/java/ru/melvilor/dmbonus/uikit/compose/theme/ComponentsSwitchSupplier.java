/*
 * Kotlin zero-argument function whose invoke returns the value of Components.defaultCollapser()
 * directly.
 */
package ru.melvilor.dmbonus.uikit.compose.theme;

import kotlin.jvm.functions.Function0;

public final class ComponentsSwitchSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Components.defaultCollapser();
    }
}
