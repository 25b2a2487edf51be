package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.textFieldPreview

/** The preview behind previewSlot46. */
internal val PreviewLambdaAltO: @Composable () -> Unit = { textFieldPreview() }
