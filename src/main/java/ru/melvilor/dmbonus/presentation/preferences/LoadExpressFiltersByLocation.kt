/*
 * Calls getExpressFiltersByLocation with a fixed pair of numbers; runCatching captures any failure
 * thrown by the call.
 */
package ru.melvilor.dmbonus.presentation.preferences

private suspend fun loadExpressFiltersByLocation(fragment: DmPreferenceFragment) {
    runCatching {
        fragment.expressInteractor.expressRepository.getExpressFiltersByLocation(
            55.856375,
            37.478566
        )
    }
}
