package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.previewFaq

/** The preview behind previewSlot17. */
internal val PreviewLambdaI: @Composable () -> Unit = { previewFaq() }
