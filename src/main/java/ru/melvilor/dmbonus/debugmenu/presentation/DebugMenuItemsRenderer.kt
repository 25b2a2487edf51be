/*
 * Draws one debug menu row by choosing a composable from the state type of the entry at the given
 * index. It reads the shared items state when called, so the row shows whatever that list holds at
 * that moment.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ru.melvilor.dmbonus.debugmenu.state.DebugMenuStateId
import ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem.FeatureFlagItemState
import ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem.NumberDebugMenuItem
import ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem.TextDebugMenuItem
import ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem.ToggleDebugMenuItem
import ru.melvilor.dmbonus.debugmenu.ui.menublock.BlockHeaderItem
import ru.melvilor.dmbonus.debugmenu.ui.menublock.BlockHeaderItemState
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DebugSettingsItemState
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.DropDownSettingsItem
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.TextSettingsItem
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.ToggleDebugSettingsItem

class DebugMenuItemsRenderer(
    private val items: State<List<DebugMenuStateId>>,
) {
    /**
     * The LazyItemScope parameter is unused. The index must fall within items.value, or the list
     * lookup throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // Each feature flag subtype, each settings subtype and the block header state has its own
        // composable. Any other DebugMenuStateId draws nothing for that row.
        when (val currentItem = items.value[index]) {
            is FeatureFlagItemState.Toggle -> ToggleDebugMenuItem(currentItem)
            is FeatureFlagItemState.Text -> TextDebugMenuItem(currentItem)
            is FeatureFlagItemState.Number -> NumberDebugMenuItem(currentItem)
            is DebugSettingsItemState.Text -> TextSettingsItem(currentItem)
            is DebugSettingsItemState.DropDown -> DropDownSettingsItem(currentItem)
            is DebugSettingsItemState.Toggle -> ToggleDebugSettingsItem(currentItem)
            is BlockHeaderItemState -> BlockHeaderItem(currentItem)
            else -> {}
        }
    }
}
