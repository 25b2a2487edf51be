package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.RadioPreview

/** The preview behind previewSlot35. */
internal val PreviewLambdaAltC: @Composable () -> Unit = { RadioPreview() }
