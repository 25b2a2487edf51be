package ru.melvilor.dmbonus.uikit.compose.store;

import kotlin.jvm.functions.Function0;

/**
 * Second callback held by the store's composable singletons.
 */
public final class DmStoreSingletonLambdaB implements Function0 {
    /**
     * There is no captured state; each call returns whatever previewCallbackB returns.
     */
    @Override
    public final Object invoke() {
        return ComposableSingletons$DmStoreKt$1.previewCallbackB();
    }
}
