package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.DropdownPreview

/** The preview behind previewSlot15. */
internal val PreviewLambdaG: @Composable () -> Unit = { DropdownPreview() }
