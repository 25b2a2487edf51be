package ru.melvilor.dmbonus.uikit.compose.appbar;


import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.lazy.LazyListScope;

public final class DmScrollAppBarWithTextContentAction implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Throws ClassCastException when the argument is not a LazyListScope scope.
        return ComposableSingletons$DmScrollAppBarWithTextKt$3.emptyContent((LazyListScope) obj);
    }
}
