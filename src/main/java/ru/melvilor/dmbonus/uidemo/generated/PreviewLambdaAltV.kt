package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.CategoryPreview

/** The preview behind previewSlot09. */
internal val PreviewLambdaAltV: @Composable () -> Unit = { CategoryPreview() }
