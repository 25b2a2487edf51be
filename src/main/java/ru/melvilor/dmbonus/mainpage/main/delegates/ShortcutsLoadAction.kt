/*
 * Invoking it subscribes the ShortcutsDelegate to the shortcuts block with the state provider's
 * current search query.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

class ShortcutsLoadAction(private val interactor: ShortcutsDelegate, private val shortcuts: BlocksData.BlockData.Shortcuts, private val source: ShortcutsState) {

    suspend operator fun invoke() {
        interactor.subscribeShortcuts(this.shortcuts, this.source.provider.searchQuery)
    }

}
