package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uikit.compose.receivingcontrol.DmReceivingControlDefaults

/**
 * Pairs each receiving control preview lambda with the control version it draws.
 */
object ReceivingControlPreviewContents {

    val ReceivingControlV1Content: @Composable (DmReceivingControlDefaults.PreviewState) -> Unit = {
        ReceivingControlV1Lambda(it)
    }

    val ReceivingControlV2Content: @Composable (DmReceivingControlDefaults.PreviewState) -> Unit = {
        ReceivingControlV2Lambda(it)
    }
}
