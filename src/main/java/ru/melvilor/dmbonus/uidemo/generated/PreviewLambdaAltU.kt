package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.buttonPreview

/** The preview behind previewSlot08. */
internal val PreviewLambdaAltU: @Composable () -> Unit = { buttonPreview() }
