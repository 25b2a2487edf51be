/*
 * Adds one list item, drawn by EmptyItemComponents.emptyItemContent, to the LazyListScope it is
 * invoked with.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope

class HeaderDemoContainer : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = EmptyItemComponents.emptyItemContent)
    }
}
