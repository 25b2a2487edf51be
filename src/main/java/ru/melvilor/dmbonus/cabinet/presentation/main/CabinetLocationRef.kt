/*
 * Click handler that opens location selection with the cabinet as its analytics source; it ignores
 * the clicked item's state.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

internal class CabinetLocationRef(private val receiver: CabinetMainViewModel) : (CategoryItem.State) -> Unit {
    override operator fun invoke(state: CategoryItem.State) {
        receiver.selectLocationNavigation.openSelectLocation(analyticsFrom = Analytics.LocationSource.CABINET)
    }
}
