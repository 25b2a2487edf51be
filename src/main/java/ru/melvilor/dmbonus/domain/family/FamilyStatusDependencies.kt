/*
 * Fetches the family status on the injected dispatcher and turns an HTTP 404 into
 * FamilyErrorException.NotFoundStatusException, so callers can tell a missing status from other
 * failures.
 */
package ru.melvilor.dmbonus.domain.family

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import ru.melvilor.dmbonus.domain.usersapi.family.FamilyRepository
import ru.melvilor.dmbonus.domain.usersapi.family.exception.FamilyErrorException

class FamilyStatusDependencies(
    val coroutineDispatcher: CoroutineDispatcher,
    val familyRepository: FamilyRepository
) {

    suspend fun loadSuspend() = withContext(coroutineDispatcher) {
        try {
            // The plain status: the membership status is not asked for.
            familyRepository.getFamilyStatus(isExtendedStatusEnabled = false)
        } catch (ex: Throwable) {
            // Only a retrofit HttpException with code 404 is translated; any other HTTP code or
            // exception type is rethrown unchanged.
            if (ex is HttpException && ex.code() == 404) {
                throw FamilyErrorException.NotFoundStatusException
            } else {
                throw ex
            }
        }
    }

}
