package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.ReceivingControlDefaultPreview

/** The preview behind previewSlot37. */
internal val PreviewLambdaAltE: @Composable () -> Unit = { ReceivingControlDefaultPreview() }
