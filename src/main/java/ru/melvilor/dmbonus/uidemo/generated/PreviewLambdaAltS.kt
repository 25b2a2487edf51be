package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.ButtonNarrowDemoPreview

/** The preview behind previewSlot06. */
internal val PreviewLambdaAltS: @Composable () -> Unit = { ButtonNarrowDemoPreview() }
