package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.BannerSimplePreview

/** The preview behind previewSlot07. */
internal val PreviewLambdaAltT: @Composable () -> Unit = { BannerSimplePreview() }
