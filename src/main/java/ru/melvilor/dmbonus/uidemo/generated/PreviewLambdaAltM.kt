package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.TabsPreview

/** The preview behind previewSlot44. */
internal val PreviewLambdaAltM: @Composable () -> Unit = { TabsPreview() }
