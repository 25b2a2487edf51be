package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.TooltipPreview

/** The preview behind previewSlot48. */
internal val PreviewLambdaAltQ: @Composable () -> Unit = { TooltipPreview() }
