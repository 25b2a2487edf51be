package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Adds a single list item whose content is EmptyListItemLambda.instance.
 */
class UiDemoContainerLambda : Function1<LazyListScope, Unit> {
    override fun invoke(
        uiDemoContainer: LazyListScope
    ) {
        uiDemoContainer.item(content = EmptyListItemLambda.instance)
    }
}
