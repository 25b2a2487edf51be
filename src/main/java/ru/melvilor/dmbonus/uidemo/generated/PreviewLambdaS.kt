package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.ModalHeaderPreview

/** The preview behind previewSlot26. */
internal val PreviewLambdaS: @Composable () -> Unit = { ModalHeaderPreview() }
