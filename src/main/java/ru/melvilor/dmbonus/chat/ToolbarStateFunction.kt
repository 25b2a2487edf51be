/*
 * Binds each toolbar state it receives to the fragment's toolbar and skips the bind while the
 * toolbar view is null.
 */
package ru.melvilor.dmbonus.chat

import kotlin.jvm.functions.Function1
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ToolbarStateFunction(private val fragment: ChatFragment) : Function1<Any?, Unit> {
    override fun invoke(toolbarState: Any?) {
        fragment.toolbar?.bindState(toolbarState as DmToolbar.ToolbarState)
    }
}
