/*
 * Fetches the current user through the holder's repository and records the result on the holder.
 * Whether the fetch succeeds or fails, the holder is marked as changed and the form is notified.
 */
package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class LoadUserSelfCoroutine(
    private val sessionHolder: ReviewUserFormViewModel
) {

    suspend fun load() {
        val result = runCatching {
            sessionHolder.userRepository.getUserSelfSuspend()
        }
        // Any non-authorized user is stored as null, the same as a failed fetch.
        result.onSuccess { userSelf ->
            sessionHolder.authorized = userSelf as? UserSelf.Authorized
            sessionHolder.isUserChanged = true
            sessionHolder.notifyFormChanged()
        }
        // A failure of any kind is caught by runCatching and ends here.
        result.onFailure {
            sessionHolder.authorized = null
            sessionHolder.isUserChanged = true
            sessionHolder.notifyFormChanged()
        }
    }
}
