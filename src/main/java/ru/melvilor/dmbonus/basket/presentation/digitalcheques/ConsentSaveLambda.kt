/*
 * Saves the user's email-notification choice. On the IO dispatcher it copies the presenter's
 * authorized user with emailEnabled set to the flag and stores the result back on the presenter.
 * It then awaits the repository update. Afterwards it republishes state and either posts an event
 * or shows an error toast.
 */
package ru.melvilor.dmbonus.basket.presentation.digitalcheques

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.zoo.R

fun interface ConsentSaveLambda {

    suspend operator fun invoke()

    class Default(
        private val presenter: DigitalChequesPresenter,
        private val notifyOnSuccess: Boolean
    ) : ConsentSaveLambda {

        override suspend operator fun invoke() {
            // runCatching turns any exception from building the copy or from the awaited update
            // into a failure, so both outcomes republish state.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    presenter.authorizedUser?.user
                        ?.copy(
                            email = presenter.authorizedUser?.user?.email,
                            emailEnabled = notifyOnSuccess
                        )
                        ?.let { user -> presenter.authorizedUser?.copy(user = user) }
                        // The stored user is replaced even when no updated copy could be built
                        .also {
                            presenter.authorizedUser = it
                        }
                        ?.let {
                            // Reached only when an updated copy exists; with no authorized user
                            // the block returns null without calling the repository and still
                            // counts as success.
                            presenter.userRepository.updateUser(it).await()
                        }
                }
            }

            if (result.isSuccess) {
                presenter.publishState()
                if (notifyOnSuccess) {
                    presenter.events.post(true)
                }
            }

            if (result.isFailure) {
                presenter.publishState()
                presenter.navigation.showToast(presenter.resourceManager.getString(R.string.general_toast_error), true)
            }
        }
    }
}
