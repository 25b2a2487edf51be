package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.ColorWheelPreview

/** The preview behind previewSlot12. */
internal val PreviewLambdaD: @Composable () -> Unit = { ColorWheelPreview() }
