/*
 * Stateless Kotlin no-argument function whose invoke delegates to
 * ComposableSingletons$DmButtonNarrowKt$1.onLargeButtonClick() and returns its result unchanged.
 */
package ru.melvilor.dmbonus.uikit.compose.buttonnarrow;

import kotlin.jvm.functions.Function0;

public final class DmButtonNarrowLargeClickAction implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$DmButtonNarrowKt$1.onLargeButtonClick();
    }
}
