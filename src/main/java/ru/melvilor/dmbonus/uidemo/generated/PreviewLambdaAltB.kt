package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.RadioImageDemo

/** The preview behind previewSlot34. */
internal val PreviewLambdaAltB: @Composable () -> Unit = { RadioImageDemo() }
