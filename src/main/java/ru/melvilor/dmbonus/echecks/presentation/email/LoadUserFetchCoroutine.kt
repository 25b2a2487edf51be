/*
 * Awaits the repository's getUserSelf Rx call and returns the user it emits.
 */
package ru.melvilor.dmbonus.echecks.presentation.email

import kotlinx.coroutines.rx3.await

class LoadUserFetchCoroutine(private val viewModel: ECheckEmailViewModel) {
    suspend operator fun invoke() = viewModel.userRepository.getUserSelf().await()
}
