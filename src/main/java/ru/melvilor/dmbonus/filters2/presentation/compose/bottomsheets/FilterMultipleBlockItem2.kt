/*
 * Renders one FilterMultipleBlock entry of a lazy list, looked up by index in items, and hands it
 * a click handler that calls onDismiss. An index outside items throws IndexOutOfBoundsException.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData

class FilterMultipleBlockItem2(
    private val items: List<DmFilterMultipleBlockData>,
    private val onDismiss: () -> Unit,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        lazyItem: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        val item = items[index]
        // The wrapper lambda is kept across recompositions and rebuilt only when onDismiss
        // changes, so FilterMultipleBlock gets the same argument each time.
        val onClick = remember(onDismiss) { { onDismiss() } }
        FilterMultipleBlock(item, onClick)
    }
}
