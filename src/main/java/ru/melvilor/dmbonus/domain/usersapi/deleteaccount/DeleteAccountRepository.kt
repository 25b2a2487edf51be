/*
 * Declares a suspending user deletion whose outcome comes back as a Result.
 */
package ru.melvilor.dmbonus.domain.usersapi.deleteaccount

interface DeleteAccountRepository {
    suspend fun deleteUser(): Result<Unit>
}
