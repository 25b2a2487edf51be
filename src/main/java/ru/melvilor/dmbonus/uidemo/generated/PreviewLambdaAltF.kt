package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.ReceivingControlAltPreview

/** The preview behind previewSlot38. */
internal val PreviewLambdaAltF: @Composable () -> Unit = { ReceivingControlAltPreview() }
