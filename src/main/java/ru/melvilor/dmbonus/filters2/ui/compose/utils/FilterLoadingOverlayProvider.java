/*
 * Each call to this no-argument function returns whatever create() gives for the filter loading
 * overlay composable singleton.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.utils;

import kotlin.jvm.functions.Function0;

public final class FilterLoadingOverlayProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$DmFilterLoadingOverlayKt$1.create();
    }
}
