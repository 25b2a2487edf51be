package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uidemo.compose.components.NotificationPreview

/** The preview behind previewSlot27. */
internal val PreviewLambdaT: @Composable () -> Unit = { NotificationPreview() }
