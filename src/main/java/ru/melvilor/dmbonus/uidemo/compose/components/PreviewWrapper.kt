/*
 * Invokes the given composable content with the supplied preview state, adding no layout or state
 * of its own.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uikit.compose.receivingcontrol.DmReceivingControlDefaults

@Composable
internal fun PreviewWrapper(
    content: @Composable (DmReceivingControlDefaults.PreviewState) -> Unit,
    state: DmReceivingControlDefaults.PreviewState
) {
    content(state)
}
