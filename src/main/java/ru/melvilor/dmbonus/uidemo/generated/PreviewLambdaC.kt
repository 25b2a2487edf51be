package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.previewCollapser

/** The preview behind previewSlot11. */
internal val PreviewLambdaC: @Composable () -> Unit = { previewCollapser() }
