package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.previewLabelDiscountShort

/** The preview behind previewSlot19. */
internal val PreviewLambdaK: @Composable () -> Unit = { previewLabelDiscountShort() }
