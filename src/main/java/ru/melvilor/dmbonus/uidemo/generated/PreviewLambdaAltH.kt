package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.ButtonClosingPreview

/** The preview behind previewSlot04. */
internal val PreviewLambdaAltH: @Composable () -> Unit = { ButtonClosingPreview() }
