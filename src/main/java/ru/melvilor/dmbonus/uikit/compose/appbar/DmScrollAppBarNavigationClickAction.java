/*
 * Stateless Kotlin no-argument function whose invoke delegates to
 * ComposableSingletons$DmScrollAppBarWithTextKt$4$1.onScrollNavigationClick() and returns its
 * result unchanged, holding no fields.
 */
package ru.melvilor.dmbonus.uikit.compose.appbar;

import kotlin.jvm.functions.Function0;

public final class DmScrollAppBarNavigationClickAction implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$DmScrollAppBarWithTextKt$4$1.onScrollNavigationClick();
    }
}
