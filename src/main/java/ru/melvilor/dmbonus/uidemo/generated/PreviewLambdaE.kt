package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.CounterDemoPreview

/** The preview behind previewSlot13. */
internal val PreviewLambdaE: @Composable () -> Unit = { CounterDemoPreview() }
