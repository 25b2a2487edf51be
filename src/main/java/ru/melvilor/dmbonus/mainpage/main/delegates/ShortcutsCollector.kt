/*
 * Suspend function object that reports each result for its shortcuts block to the parent's APM
 * reporter and does nothing else with the value.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

class ShortcutsCollector(val parent: ShortcutsDelegate, val shortcuts: BlocksData.BlockData.Shortcuts) : suspend (Result2<Any>) -> Unit {
    override suspend fun invoke(value: Result2<Any>) {
        parent.apmEventsProcessor.reportBlock(value, shortcuts)
    }
}
