package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.SelectPreview

/** The preview behind previewSlot41. */
internal val PreviewLambdaAltJ: @Composable () -> Unit = { SelectPreview() }
