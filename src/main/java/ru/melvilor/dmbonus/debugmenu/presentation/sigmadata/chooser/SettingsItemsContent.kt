/*
 * Draws one list row chosen by index. Only entries that are DebugSettingsItemState.Text are
 * rendered, as a text settings item followed by a light-gray, horizontally inset divider.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.debugmenu.state.DebugMenuStateId
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.TextSettingsItem

@Composable
fun SettingsItemsContent(
    itemsState: State<List<DebugMenuStateId>>,
    index: Int
) {
    val item = itemsState.value[index]
    // Other item kinds draw nothing and get no divider. The last-row check uses the full list
    // size, so with items [Text, Text, other], index 1 still gets a divider.
    if (item is DebugSettingsItemState.Text) {
        TextSettingsItem(item)

        // No divider after the last item
        if (index != itemsState.value.size - 1) {
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = Color.LightGray
            )
        }
    }
}
