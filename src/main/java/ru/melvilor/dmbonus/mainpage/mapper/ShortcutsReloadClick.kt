/*
 * Reload handler that starts shortcut loading again by launching a new ShortcutsLoadAction in the
 * provider's delegate scope, wired to the same state and reload callback.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.mainpage.main.delegates.ShortcutsLoadAction
import ru.melvilor.dmbonus.mainpage.main.delegates.ShortcutsState
import ru.melvilor.dmbonus.model.blocks.BlocksData

internal class ShortcutsReloadClick(
    private val delegate: ShortcutsState,
) : () -> Unit {

    override fun invoke() {
        // This cast throws ClassCastException before any load starts if toMapping's second value
        // is not a Shortcuts block.
        val data = delegate.toMapping().second as BlocksData.BlockData.Shortcuts
        delegate.provider.delegateScope.launch {
            ShortcutsLoadAction(
                provider = delegate.provider,
                reloadCallback = delegate.reloadCallback,
                shortcutsState = delegate
            ).invoke()
        }
    }
}
