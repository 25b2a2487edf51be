package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.SearchKindsPreview

/** The preview behind previewSlot39. */
internal val PreviewLambdaAltG: @Composable () -> Unit = { SearchKindsPreview() }
