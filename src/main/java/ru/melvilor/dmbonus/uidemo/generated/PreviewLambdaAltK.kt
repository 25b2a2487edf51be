package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.LabelsPreview

/** The preview behind previewSlot42. */
internal val PreviewLambdaAltK: @Composable () -> Unit = { LabelsPreview() }
