package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.DemoPreview

/** The preview behind previewSlot01. */
internal val PreviewLambdaA: @Composable () -> Unit = { DemoPreview() }
