/*
 * Runs the family removal on the IO dispatcher, then rebuilds page state on success, or maps the
 * failure to an error code that selects both the shown message and a follow-up action.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend fun FamilyViewModel.confirmRemoveFamily() {
    runCatching {
        withContext(Dispatchers.IO) {
            removeFamilyRequest()
        }
    }.onSuccess {
        // The stored family QR entry is dropped before the promo page state is rebuilt, and the
        // returned Family is not used.
        dmPreferences.remove("FAMILY_LOYALTY_QR")
        generatePromoPageState()
        generateCommonState(RequestState.Idle)
    }.onFailure { error ->
        generateCommonState(RequestState.Idle)

        val errorText = getErrorTextCode(error)

        showError(getTextForError(errorText))
        actionForError(errorText)
    }
}
