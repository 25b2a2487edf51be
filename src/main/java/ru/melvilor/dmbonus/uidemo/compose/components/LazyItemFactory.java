package ru.melvilor.dmbonus.uidemo.compose.components;

import ru.melvilor.dmbonus.uidemo.compose.NoOpLambdaW;
import ru.melvilor.dmbonus.uidemo.compose.UiDemoKt;
import androidx.compose.runtime.MutableState;

public final class LazyItemFactory {
    /**
     * Hands scope, state, title and item to UiDemoKt.switchItem. It returns a new NoOpLambdaW on
     * every call, not the item passed in.
     */
    public static NoOpLambdaW createLazyItem(androidx.compose.foundation.lazy.j0 scope, MutableState state, String title, NoOpLambdaW item) {
        UiDemoKt.switchItem(scope, state, title, item);
        return new NoOpLambdaW();
    }
}
