package ru.melvilor.dmbonus.newreviews.delegates

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds the signed-in user's profile and the edited first name, last name and email, and asks the
 * attached provider to redraw after each change.
 */
class UserDataDelegate(
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val userRepository: UserRepository
) : BaseDelegate() {

    /**
     * Null until loadUser succeeds with an authorized user, and null again after any failed load.
     */
    var user: UserSelf.Authorized? = null
    /**
     * Set to true once loading finishes, whether the request succeeded or failed.
     */
    var isLoaded: Boolean = false
    var firstName: String? = ""
    var lastName: String? = ""
    /**
     * Pre-filled with the stored email when the load returns an authorized user.
     */
    var email: String? = ""

    /**
     * Fetches the current user in delegateScope, and every outcome marks loading as done and
     * redraws, so the view is updated even when the request fails.
     */
    fun loadUser() {
        delegateScope.launch {
            runCatching {
                userRepository.getUserSelfSuspend()
            }.onSuccess {
                if (it is UserSelf.Authorized) {
                    user = it
                    email = user?.user?.email
                } else {
                    user = null
                }
                isLoaded = true
                buildList()
            }.onFailure {
                user = null
                isLoaded = true
                buildList()
            }
        }
    }

    /**
     * True when either stored name part is null or empty; for example, first "Ann" with last ""
     * gives true.
     */
    fun currentFullNameNotFilled(): Boolean = getCurrentFirstName().isNullOrEmpty() || getCurrentLastName().isNullOrEmpty()

    fun currentEmailNotFilled(): Boolean = getCurrentUserEmail().isNullOrEmpty()

    fun getCurrentFirstName(): String? = user?.user?.name?.first

    fun getCurrentLastName(): String? = user?.user?.name?.last

    private fun getCurrentUserEmail(): String? = user?.user?.email

    /**
     * Invalid only when both the typed value and the stored value are empty, so a stored name
     * makes an empty field acceptable.
     */
    fun isFirstNameNotValid(): Boolean = firstName.isNullOrEmpty() && getCurrentFirstName().isNullOrEmpty()

    fun onFirstNameChanged(inputText: String) {
        if (firstName != inputText) {
            // The stored value is trimmed, so "Ann " is kept as "Ann".
            firstName = inputText.trim()
            buildList()
        }
    }

    fun isLastNameNotValid(): Boolean = lastName.isNullOrEmpty() && getCurrentLastName().isNullOrEmpty()

    fun onLastNameChanged(inputText: String) {
        if (lastName != inputText) {
            lastName = inputText.trim()
            buildList()
        }
    }

    fun isEmailNotValid(): Boolean = email.isNullOrEmpty() && getCurrentUserEmail().isNullOrEmpty()

    fun onEmailChanged(inputText: String) {
        // Compares the trimmed input, so adding only spaces does not trigger a redraw.
        if (inputText.trim() != email) {
            email = inputText.trim()
            buildList()
        }
    }

    /**
     * Saves only when something is missing: a missing name counts unless the user is anonymous,
     * while a missing email always forces a save; otherwise onSuccess runs at once.
     */
    fun checkUserData(
        isAnonymous: Boolean,
        onSuccess: () -> Unit
    ) {
        if ((currentFullNameNotFilled() && !isAnonymous) ||
            currentEmailNotFilled()
        ) {
            saveUserData(onSuccess)
        } else {
            onSuccess()
        }
    }

    private fun saveUserData(onSuccess: () -> Unit) {
        // Empty inputs fall back to the values already stored in the profile
        val name = UserModel.Name(
            first = if (firstName.isNullOrEmpty()) user?.user?.name?.first?.trim() else firstName,
            middle = user?.user?.name?.middle,
            last = if (lastName.isNullOrEmpty()) user?.user?.name?.last?.trim() else lastName
        )

        // Empty input keeps the stored email.
        val newEmail = if (email.isNullOrEmpty()) user?.user?.email else email
        // Kept so that a failed update can roll the local copy back.
        val previousUser = user

        // Updates the local copy before the request is sent, and stays null if no user was loaded.
        user = user?.run {
            copy(
                user = user.copy(
                    email = newEmail?.trim(),
                    name = name
                )
            )
        }

        delegateScope.launch {
            runCatching {
                // With no user, nothing is sent and the block still succeeds, so onSuccess runs.
                user?.let { userRepository.updateUser(it).await() }
            }.onSuccess {
                onSuccess()
            }.onFailure {
                // On failure onSuccess is not called, and the previous local user is restored.
                user = previousUser
                errorSnack(resManager.getString(R.string.found_best_price_request_best_price_error))
            }
        }
    }

    /**
     * Redraws through the provider, and does nothing when no provider is attached.
     */
    private fun buildList() {
        provider?.updateView()
    }

    private fun errorSnack(text: String) {
        nav.showSnackbar(text, true)
    }
}
