/*
 * Builds an updated user that carries the entered email and passes it to the repository, awaiting
 * the Rx result.
 */
package ru.melvilor.dmbonus.echecks.presentation.email

import kotlinx.coroutines.rx3.await

class ConfirmEmailSaveCoroutine(private val viewModel: ECheckEmailViewModel) {
    suspend operator fun invoke() {
        // If currentUser or its nested user is null, nothing is sent and the call returns without
        // error.
        viewModel.currentUser?.let {
            // The email is saved together with onlyDigitalCheques set to true.
            val newUser = it.user?.copy(
                email = viewModel.email, onlyDigitalCheques = true
            )
            val model = newUser?.let { user ->
                viewModel.currentUser?.copy(user = user)
            }
            model?.let { getConfirmedModel ->
                viewModel.userRepository.observeAuthorizedUser(getConfirmedModel).await()
            }
        }
    }
}
