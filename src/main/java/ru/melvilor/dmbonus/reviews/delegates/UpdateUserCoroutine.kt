/*
 * Saves the merged user through the repository; on success it stores that user in the form
 * delegate and calls onSuccess, and on any failure it shows an error snackbar instead. With a null
 * user, let yields null, which counts as success, so authorized becomes null and onSuccess still
 * runs.
 */
package ru.melvilor.dmbonus.reviews.delegates

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.zoo.R

internal class UpdateUserCoroutine(
    private val authorized: UserSelf.Authorized?,
    private val reviewUser: ReviewUserFormViewModel,
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke() {
        val result = runCatching {
            authorized?.let {
                reviewUser.userRepository.observeAuthorizedUser(it).await()
            }
        }
        if (result.isSuccess) {
            reviewUser.authorized = authorized
            onSuccess()
        }
        if (result.isFailure){
            reviewUser.nav.showSnackbarText(reviewUser.resManager.getString(R.string.found_best_price_request_best_price_error), false)
        }
    }
}
