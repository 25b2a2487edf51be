package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.LoadingErrorPreview

/** The preview behind previewSlot23. */
internal val PreviewLambdaP: @Composable () -> Unit = { LoadingErrorPreview() }
