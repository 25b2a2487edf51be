/*
 * Builds lazy-column content with one ExperimentListItem per item, all sharing the clipboard
 * manager, context and copy callback; as a LazyListScope function, an instance can be used
 * directly as lazy content.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.ClipboardManager

class ClipboardLazyColumnBuilder(
    private val items: List<Any>,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val onCopy: (AnalyticsAction?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Each item itself is its row key, so the items must be distinct.
        lazyColumn.items(items.size, { items[it] }) {
            ExperimentListItem(
                item = items[it],
                clipboardManager = clipboardManager,
                context = context,
                onCopy = onCopy,
            )
        }
    }
}
