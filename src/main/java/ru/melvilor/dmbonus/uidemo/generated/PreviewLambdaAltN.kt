package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.TagDemoPreview

/** The preview behind previewSlot45. */
internal val PreviewLambdaAltN: @Composable () -> Unit = { TagDemoPreview() }
