/*
 * Hosts DmTextItemView in Compose: the factory creates the view once, and update calls bindState
 * with the current state each time it runs.
 */
package ru.melvilor.dmbonus.uikit.dmtextitem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

@Composable
fun TextItem(
    state: DmTextItem.State,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = { context -> DmTextItemView(context) },
        modifier = modifier,
        update = { it.bindState(state) }
    )
}
