package ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock

import androidx.compose.runtime.Composable

// Shared composable lambdas that each render the "show more" tag content.
internal object ComposableSingletonsAdaptiveFlowRowKt {
    /**
     * Each lambda is a single instance held by this object, so every caller shares one instance;
     * all three render identical content.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ShowMoreTagContent()
    }

    internal val lambda_2: @Composable () -> Unit = {
        ShowMoreTagContent()
    }

    internal val lambda_3: @Composable () -> Unit = {
        ShowMoreTagContent()
    }
}
