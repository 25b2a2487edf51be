/*
 * Kotlin no-argument function whose invoke delegates to
 * ComposableSingletons$DmButtonKt$1.emptyActionTwo() and returns its result unchanged.
 */
package ru.melvilor.dmbonus.uikit.compose.button;

import kotlin.jvm.functions.Function0;

public final class DmButtonEmptyActionTwo implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$DmButtonKt$1.emptyActionTwo();
    }
}
