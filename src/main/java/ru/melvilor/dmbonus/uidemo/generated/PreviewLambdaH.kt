package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.EmptyPreview

/** The preview behind previewSlot16. */
internal val PreviewLambdaH: @Composable () -> Unit = { EmptyPreview() }
