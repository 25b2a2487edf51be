package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.LabelPreview

/** The preview behind previewSlot22. */
internal val PreviewLambdaO: @Composable () -> Unit = { LabelPreview() }
