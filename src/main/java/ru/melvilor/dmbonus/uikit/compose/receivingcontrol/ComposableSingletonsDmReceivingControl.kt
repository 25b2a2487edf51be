package ru.melvilor.dmbonus.uikit.compose.receivingcontrol

import androidx.compose.runtime.Composable

/**
 * Preview content for both receiving control versions, driven by the given preview state.
 */
object ComposableSingletonsDmReceivingControlKt {
    /**
     * PreviewState is the receiver, so value, fill, kind, isEnabled and onClick are read from it.
     * Its value feeds the address (V1) or variant (V2).
     */
    internal val lambda_1: @Composable DmReceivingControlDefaults.PreviewState.() -> Unit = {
        DmReceivingControlV1(
            address = value,
            fill = fill,
            kind = kind,
            enabled = isEnabled,
            onClick = onClick
        )
    }
    /**
     * Passes the same arguments as lambda_1, so V1 and V2 render one identical state.
     */
    internal val lambda_2: @Composable DmReceivingControlDefaults.PreviewState.() -> Unit = {
        DmReceivingControlV2(
            variant = value,
            fill = fill,
            kind = kind,
            enabled = isEnabled,
            onClick = onClick
        )
    }
}
