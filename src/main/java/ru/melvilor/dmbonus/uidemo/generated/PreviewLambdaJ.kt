package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.PaginationPreview

/** The preview behind previewSlot18. */
internal val PreviewLambdaJ: @Composable () -> Unit = { PaginationPreview() }
