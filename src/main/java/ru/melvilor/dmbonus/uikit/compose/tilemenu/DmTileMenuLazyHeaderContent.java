package ru.melvilor.dmbonus.uikit.compose.tilemenu;


import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.lazy.LazyListScope;

/**
 * Kotlin Function1. The argument must be a LazyListScope, or the cast throws ClassCastException.
 */
public final class DmTileMenuLazyHeaderContent implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ComposableSingletons$DmTileMenuKt$8.content((LazyListScope) obj);
    }
}
