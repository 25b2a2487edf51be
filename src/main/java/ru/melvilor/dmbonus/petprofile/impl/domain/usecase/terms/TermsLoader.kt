/*
 * Runs repository.getTerms() on the injected dispatcher through withContext, so callers suspend
 * while the work runs off their own dispatcher.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.terms

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

class TermsLoader(
    val dispatcher: CoroutineDispatcher,
    val repository: PetProfileRepository,
) {
    suspend fun loadTerms() = withContext(dispatcher) { repository.getTerms() }
}
