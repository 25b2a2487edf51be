package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.BadgePreview

/** The preview behind previewSlot03. */
internal val PreviewLambdaW: @Composable () -> Unit = { BadgePreview() }
