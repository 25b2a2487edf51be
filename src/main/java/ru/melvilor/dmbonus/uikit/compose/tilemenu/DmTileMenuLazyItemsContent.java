package ru.melvilor.dmbonus.uikit.compose.tilemenu;

import androidx.compose.foundation.lazy.j0;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin Function1. The argument must be a j0, or the cast throws ClassCastException.
 */
public final class DmTileMenuLazyItemsContent implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ComposableSingletons$DmTileMenuKt$4.content((j0) obj);
    }
}
