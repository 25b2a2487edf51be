package ru.melvilor.dmbonus.uidemo.compose.components;

import ru.melvilor.dmbonus.uidemo.compose.NoOpLambdaW;
import ru.melvilor.dmbonus.uidemo.compose.UiDemoKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.lazy.LazyListScope;

public final class LazyItemFactory {
    /**
     * Hands scope, state, title and item to UiDemoKt.switchItem. It returns a new NoOpLambdaW on
     * every call, not the item passed in.
     */
    public static NoOpLambdaW createLazyItem(LazyListScope scope, MutableState state, String title, NoOpLambdaW item) {
        UiDemoKt.switchItem(scope, state, title, item);
        return new NoOpLambdaW();
    }
}
