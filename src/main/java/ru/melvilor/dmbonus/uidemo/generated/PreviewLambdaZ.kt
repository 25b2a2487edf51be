package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.promoCodePreview

/** The preview behind previewSlot32. */
internal val PreviewLambdaZ: @Composable () -> Unit = { promoCodePreview() }
