package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.AppBarDemo

/** The preview behind previewSlot02. */
internal val PreviewLambdaL: @Composable () -> Unit = { AppBarDemo() }
