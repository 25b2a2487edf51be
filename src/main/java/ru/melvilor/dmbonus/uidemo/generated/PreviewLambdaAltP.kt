package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.TileMenuPreview

/** The preview behind previewSlot47. */
internal val PreviewLambdaAltP: @Composable () -> Unit = { TileMenuPreview() }
