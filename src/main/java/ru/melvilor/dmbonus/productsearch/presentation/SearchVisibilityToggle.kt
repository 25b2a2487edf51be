/*
 * Shows or hides the search button and sets the history list's bottom padding to match: 64dp when
 * visible and 0 when hidden.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setPaddingOrSkip

internal class SearchVisibilityToggle(
    private val fragment: ProductSearchFragment
) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        fragment.historyList?.setPaddingOrSkip(DpRect(0.dp, 0.dp, 0.dp, if (visible) 64.dp else 0.dp))
        fragment.searchButton?.isVisible = visible
    }
}
