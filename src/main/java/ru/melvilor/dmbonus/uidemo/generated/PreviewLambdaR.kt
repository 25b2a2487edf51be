package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.MainButtonContainerPreview

/** The preview behind previewSlot25. */
internal val PreviewLambdaR: @Composable () -> Unit = { MainButtonContainerPreview() }
