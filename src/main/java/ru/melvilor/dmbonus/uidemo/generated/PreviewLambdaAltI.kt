package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.SegmentedControlPreview

/** The preview behind previewSlot40. */
internal val PreviewLambdaAltI: @Composable () -> Unit = { SegmentedControlPreview() }
