package ru.melvilor.dmbonus.uikit.compose.store;

import kotlin.jvm.functions.Function0;

/**
 * First callback held by the store's composable singletons.
 */
public final class DmStoreSingletonLambdaA implements Function0 {
    /**
     * There is no captured state; each call returns whatever previewCallbackA returns.
     */
    @Override
    public final Object invoke() {
        return ComposableSingletons$DmStoreKt$1.previewCallbackA();
    }
}
