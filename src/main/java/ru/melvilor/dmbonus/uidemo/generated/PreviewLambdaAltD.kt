package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.previewRating

/** The preview behind previewSlot36. */
internal val PreviewLambdaAltD: @Composable () -> Unit = { previewRating() }
