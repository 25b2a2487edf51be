/*
 * Binds each collected header state directly to the header view, acting as the collector that the
 * header observer passes to the flow.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView

internal class FilterCategoryHeaderEmitter(
    private val headerView: HeaderForDialogItemView
) : FlowCollector<HeaderForDialogItem.State> {

    override suspend fun emit(value: HeaderForDialogItem.State) {
        headerView.bindState(value)
    }
}
