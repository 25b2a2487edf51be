/*
 * Fetches the current user from the repository and lets any exception propagate.
 */
package ru.melvilor.dmbonus

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

suspend fun MainViewModel.loadUserSelf(): UserSelf {
    return userRepository.getUserSelfSuspend()
}
