/*
 * Suspending call that fetches delivery filters through the view model's user filters repository.
 */
package ru.melvilor.dmbonus.filters2.presentation

class FetchDeliveryFiltersCoroutine(
    private val presenter: FiltersSecondViewModel
) {
    suspend operator fun invoke() = presenter.userFiltersRepository.getDeliveryFilters()
}
