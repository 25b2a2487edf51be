package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.DropdownGroupPreview

/** The preview behind previewSlot14. */
internal val PreviewLambdaF: @Composable () -> Unit = { DropdownGroupPreview() }
