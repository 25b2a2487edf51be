package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.PlayerPreview

/** The preview behind previewSlot29. */
internal val PreviewLambdaV: @Composable () -> Unit = { PlayerPreview() }
