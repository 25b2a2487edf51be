/*
 * Holds one shortcuts load result together with its block description and the delegate.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.domain.shortcuts.model.ShortcutModel
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

class ShortcutsState(
    shortcutsFlow: Result2<List<ShortcutModel>>,
    val shortcuts: BlocksData.BlockData.Shortcuts,
    val provider: ShortcutsDelegate
) {
    val shortcutsFlow: Result2<List<ShortcutModel>>
    init {
        this.shortcutsFlow = shortcutsFlow
    }

    /**
     * Only the result and the block go into the BaseBlockResult; provider is not included, so
     * callers that need the delegate must read it from this object.
     */
    fun toMapping(): BlockResult.BaseBlockResult<List<ShortcutModel>, BlocksData.BlockData.Shortcuts> {
        return BlockResult.BaseBlockResult(shortcutsFlow, shortcuts)
    }
}
