/*
 * Calls the users API's delete endpoint with a token from the token repository, and returns every
 * outcome, thrown exceptions included, as a Result.
 */
package ru.melvilor.dmbonus.data.deleteaccount

import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.deleteaccount.DeleteAccountRepository
import ru.melvilor.dmbonus.network.users.UsersApi

internal class DeleteAccountRepositoryImpl(
    private val api: UsersApi,
    private val tokenRepository: TokenRepository
) : DeleteAccountRepository {
    override suspend fun deleteUser(): Result<Unit> = runCatching {
        val meToken = tokenRepository.fetchToken(false)
        val response = api.deleteUser(meToken)
        if (!response.isSuccessful) {
            // A non-2xx response fails with the error body text as its message, or with a null
            // message when there is no body.
            throw Throwable(response.errorBody()?.string())
        }
    }
}
