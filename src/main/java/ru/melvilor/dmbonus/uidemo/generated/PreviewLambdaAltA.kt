package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.RadioBoxPreview

/** The preview behind previewSlot33. */
internal val PreviewLambdaAltA: @Composable () -> Unit = { RadioBoxPreview() }
