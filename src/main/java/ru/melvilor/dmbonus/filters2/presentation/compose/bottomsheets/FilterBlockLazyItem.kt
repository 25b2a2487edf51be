/*
 * Renders the filter block at one position of a lazy list: the index picks an entry from items,
 * which goes with the shared callbacks to FilterMultipleBlock. An index outside items throws
 * IndexOutOfBoundsException.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData

class FilterBlockLazyItem(
    private val items: List<DmFilterMultipleBlockData>,
    private val callbacks: OptionalCallbackRunner
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(lazyItem: LazyItemScope, index: Int, composer: Composer, changed: Int) = FilterMultipleBlock(items[index], callbacks)
}
