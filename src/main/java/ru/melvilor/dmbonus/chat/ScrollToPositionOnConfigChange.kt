/*
 * On a dialog configuration change, scrolls the fragment's list back to the stored position,
 * skipping this when the list is null.
 */
package ru.melvilor.dmbonus.chat

import ru.melvilor.dmbonus.ui.chat.DynamicContextDialog

class ScrollToPositionOnConfigChange(
    val fragment: ChatFragment,
    val position: Int
) : DynamicContextDialog.ConfigurationChangedListener {

    override fun configurationChanged() {
        fragment.recyclerView?.scrollToPosition(position)
    }
}
