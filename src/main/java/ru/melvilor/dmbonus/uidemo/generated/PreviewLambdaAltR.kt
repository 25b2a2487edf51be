package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.ButtonIconPreviews

/** The preview behind previewSlot05. */
internal val PreviewLambdaAltR: @Composable () -> Unit = { ButtonIconPreviews.ButtonIconPreview() }
