package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.LabelRoundPreview

/** The preview behind previewSlot21. */
internal val PreviewLambdaN: @Composable () -> Unit = { LabelRoundPreview() }
