/*
 * A callable wrapper that passes its three arguments unchanged to
 * FiltersSecondViewModel.openFilterSecondPage.
 */
package ru.melvilor.dmbonus.filters2.presentation

private class ApplyFilterRef(private val receiver: FiltersSecondViewModel) {
	operator fun invoke(forKey: Boolean, filterCategoryId: String, isExclude: Boolean) = with(receiver) {
		openFilterSecondPage(forKey, filterCategoryId, isExclude)
	}
}
