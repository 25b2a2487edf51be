package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.LabelDiscountPreview

/** The preview behind previewSlot20. */
internal val PreviewLambdaM: @Composable () -> Unit = { LabelDiscountPreview() }
