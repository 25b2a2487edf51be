/*
 * Adds a catch step to a Flow: on UnauthorizedError it logs out and navigates to forced logout,
 * then rethrows every error so collectors still fail.
 */
package ru.melvilor.dmbonus.presentation.handler.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

import logout.LogoutInteractor

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.model.error.UnauthorizedError

fun <T> Flow<T>.handleUnauthorizedError(
    nav: Navigator,
    logoutInteractor: LogoutInteractor
): Flow<T> = catch { e ->
    if (e == UnauthorizedError) {
        doForceLogout(nav, logoutInteractor)
    }

    throw e
}

private suspend fun doForceLogout(
    nav: Navigator,
    logoutInteractor: LogoutInteractor
) {
    // The logout is awaited inside catch before navigation happens.
    logoutInteractor.logout()

    nav.onForceLogout()
}
