/*
 * Deletes the user's account on the given dispatcher. Only when the repository reports success
 * does it log the user out and clear stored user data. A failed deletion leaves the auth state and
 * the user data untouched.
 */
package ru.melvilor.dmbonus.domain.cabinet.deleteaccount

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.api.domain.usecase.state.AuthorizationRequester
import ru.melvilor.dmbonus.authorization.domain.usecase.state.SetAuthStateUseCaseImpl
import ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl
import ru.melvilor.dmbonus.domain.usersapi.deleteaccount.DeleteAccountRepository

class DeleteAccountUseCase (
    private val dispatcher: CoroutineDispatcher,
    private val repository: DeleteAccountRepository,
    private val updateStateUseCase: SetAuthStateUseCaseImpl,
    private val clearDataUseCase: ClearUserDataUseCaseImpl
) {
    /**
     * Совершает запрос на удаление пользователя в случае успеха делает разлогин и очищает данные пользователя
     */
    suspend fun deleteAccount() = withContext(dispatcher) {
        // The caller receives whatever onSuccess returns, and the local logout and cleanup run
        // before that value is handed back.
        repository.deleteUser().onSuccess { 
            logoutAndClear()
        }
    }

    private suspend fun logoutAndClear() {
        // The auth state is set to not authorized first, then the user data is cleared. Both steps
        // run inside the dispatcher context of deleteAccount.
        updateStateUseCase.request(AuthorizationRequester.RequestParams(false))
        clearDataUseCase.load()
    }

}
