/*
 * Requests the default express filters from the repository; runCatching captures any thrown
 * failure.
 */
package ru.melvilor.dmbonus.presentation.preferences

private suspend fun loadExpressFiltersDefault(fragment: DmPreferenceFragment) {
    runCatching {
        fragment.expressInteractor.expressRepository.getDefaultExpressFilters()
    }
}
