package ru.melvilor.dmbonus.uidemo.compose.components;

import ru.melvilor.dmbonus.uidemo.compose.NoOpAction;
import ru.melvilor.dmbonus.uidemo.compose.UiDemoKtKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.lazy.LazyListScope;

public final class LazyItemFactory {
    /**
     * Hands scope, state, title and item to UiDemoKtKt.switchItem. It returns a new NoOpAction on
     * every call, not the item passed in.
     */
    public static NoOpAction createLazyItem(LazyListScope scope, MutableState state, String title, NoOpAction item) {
        UiDemoKtKt.switchItem(scope, state, title, item);
        return new NoOpAction();
    }
}
