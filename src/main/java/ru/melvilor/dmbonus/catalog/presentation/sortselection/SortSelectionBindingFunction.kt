/*
 * Maps an inflated view to its SortSelectionViewBinding; SortSelectionFragment passes it to
 * viewBindingLazy as the binding factory.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection

import android.view.View
import ru.melvilor.dmbonus.ui.databinding.SortSelectionViewBinding

internal class SortSelectionBindingFunction : (View) -> SortSelectionViewBinding {

    override fun invoke(view: View): SortSelectionViewBinding {
        return SortSelectionViewBinding.bind(view)
    }
}
