/*
 * Requests express filters for a fixed code from the repository; runCatching captures any thrown
 * failure.
 */
package ru.melvilor.dmbonus.presentation.preferences

private suspend fun loadExpressFiltersByCode(fragment: DmPreferenceFragment) {
    runCatching {
        fragment.expressInteractor.expressRepository.getExpressFiltersByCode("2591")
    }
}
