package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.ProgressCirclePreview

/** The preview behind previewSlot31. */
internal val PreviewLambdaY: @Composable () -> Unit = { ProgressCirclePreview() }
