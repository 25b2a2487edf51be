package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.PlayerButtonDemo

/** The preview behind previewSlot28. */
internal val PreviewLambdaU: @Composable () -> Unit = { PlayerButtonDemo() }
