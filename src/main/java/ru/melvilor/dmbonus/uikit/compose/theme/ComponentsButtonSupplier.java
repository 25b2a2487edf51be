/*
 * Kotlin zero-argument function whose invoke returns the value of Components.defaultInput()
 * directly.
 */
package ru.melvilor.dmbonus.uikit.compose.theme;

import kotlin.jvm.functions.Function0;

public final class ComponentsButtonSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Components.defaultInput();
    }
}
