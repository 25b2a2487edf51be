package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.previewLoadingIndicator

/** The preview behind previewSlot24. */
internal val PreviewLambdaQ: @Composable () -> Unit = { previewLoadingIndicator() }
