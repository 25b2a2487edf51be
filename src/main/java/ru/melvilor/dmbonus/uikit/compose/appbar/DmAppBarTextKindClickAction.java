/*
 * Kotlin no-argument function whose invoke delegates to
 * ComposableSingletons$DmAppBarKt$1.onTextKindClick() and returns its result unchanged.
 */
package ru.melvilor.dmbonus.uikit.compose.appbar;

import kotlin.jvm.functions.Function0;

public final class DmAppBarTextKindClickAction implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$DmAppBarKt$1.onTextKindClick();
    }
}
