package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.previewSwitch

/** The preview behind previewSlot43. */
internal val PreviewLambdaAltL: @Composable () -> Unit = { previewSwitch() }
