package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.ProductPreview

/** The preview behind previewSlot30. */
internal val PreviewLambdaX: @Composable () -> Unit = { ProductPreview() }
