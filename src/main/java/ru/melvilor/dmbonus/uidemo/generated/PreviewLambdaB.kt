package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.CheckboxDemo

/** The preview behind previewSlot10. */
internal val PreviewLambdaB: @Composable () -> Unit = { CheckboxDemo() }
