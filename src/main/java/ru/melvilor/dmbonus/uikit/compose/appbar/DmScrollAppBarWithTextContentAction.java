package ru.melvilor.dmbonus.uikit.compose.appbar;

import androidx.compose.foundation.lazy.j0;

import kotlin.jvm.functions.Function1;

public final class DmScrollAppBarWithTextContentAction implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Throws ClassCastException when the argument is not a j0 scope.
        return ComposableSingletons$DmScrollAppBarWithTextKt$3.emptyContent((j0) obj);
    }
}
