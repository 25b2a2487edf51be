/*
 * Kotlin zero-argument function whose invoke returns the value of Components.defaultLabel()
 * directly.
 */
package ru.melvilor.dmbonus.uikit.compose.theme;

import kotlin.jvm.functions.Function0;

public final class ComponentsTextFieldSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Components.defaultLabel();
    }
}
