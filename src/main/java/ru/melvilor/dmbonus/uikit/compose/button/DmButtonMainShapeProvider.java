/*
 * Kotlin no-argument function whose invoke delegates to DmButtonDefaults.createMainShape() and
 * returns its result unchanged.
 */
package ru.melvilor.dmbonus.uikit.compose.button;

import kotlin.jvm.functions.Function0;

public final class DmButtonMainShapeProvider implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DmButtonDefaults.createMainShape();
    }
}
