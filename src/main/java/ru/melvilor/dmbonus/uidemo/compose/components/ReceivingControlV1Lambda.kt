/*
 * Draws DmReceivingControlV1 from one PreviewState, with 8 dp of padding added.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.receivingcontrol.DmReceivingControlDefaults
import ru.melvilor.dmbonus.uikit.compose.receivingcontrol.DmReceivingControlV1

object ReceivingControlV1Lambda {

    @Composable
    operator fun invoke(state: DmReceivingControlDefaults.PreviewState) {
        // The state's value goes to the address parameter. The fill, kind, enabled flag and click
        // handler are passed through unchanged.
        DmReceivingControlV1(
            modifier = Modifier.padding(8.dp),
            address = state.value,
            fill = state.fill,
            kind = state.kind,
            enabled = state.isEnabled,
            onClick = state.onClick,
        )
    }
}
