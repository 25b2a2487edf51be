/*
 * Loads the family "about" content from the repository, running the call on the injected
 * dispatcher rather than the caller's.
 */
package ru.melvilor.dmbonus.domain.family

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.domain.usersapi.family.FamilyRepository

class FamilyAboutDependencies(
    val coroutineDispatcher: CoroutineDispatcher,
    val familyRepository: FamilyRepository
) {

    /**
     * Загружает контент о семье.
     */
    suspend fun loadSuspend() = withContext(coroutineDispatcher) { familyRepository.aboutFamilyContent() }

}
