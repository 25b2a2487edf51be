/*
 * Holds the name, surname and e-mail typed into the review form next to the already authorized
 * user, and persists only the typed fields through SavedStateHandle. The validation helpers
 * compare the typed text with what the account already has. saveUser either finishes at once or
 * merges the typed values into a copy of the authorized user. It then hands that copy to
 * UpdateUserCoroutine, which writes authorized back on success. E-mail input changes notify the
 * parent listener.
 */
package ru.melvilor.dmbonus.reviews.delegates

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.isValidEmail
import ru.melvilor.dmbonus.ext.isValidName
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews.delegates.state.SavedStateStore
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ReviewUserFormViewModel(
    internal val nav: AppNavigator,
    internal val resManager: ResourceProvider,
    internal val userRepository: UserSelfRepository
) : BaseDelegate(), SavedStateStore {

    internal var isUserChanged = false

    internal var authorized: UserSelf.Authorized? = null
    var name: String? = ""
    var surname: String? = ""
    var email: String? = ""

    override fun saveState(savedStateHandle: SavedStateHandle) {
        savedStateHandle["NAME_STATE_KEY"] = name
        savedStateHandle["SURNAME_STATE_KEY"] = surname
        savedStateHandle["MAIL_STATE_KEY"] = email
    }

    fun notifyFormChanged() {
        parentListener?.onSuccess()
    }

    /**
     * Если у пользователя уже есть e-mail и заполнены имя и фамилия (или [saveUserInfoOnBackend] = true),
     * сразу вызывает [onSuccess], иначе сохраняет данные формы и вызывает [onSuccess] после успешного сохранения.
     */
    fun saveUser(onSuccess: () -> Unit, saveUserInfoOnBackend: Boolean) {
        // Because && binds tighter than ||, the early return needs either both names on the
        // account or saveUserInfoOnBackend, and in both cases a non-empty account e-mail; with
        // both names set but an empty e-mail, control still falls through to the save.
        if (!getFirstName().isNullOrEmpty() && !getLastName().isNullOrEmpty() || saveUserInfoOnBackend) {
            if (!authorized?.user?.email.isNullOrEmpty()) {
                onSuccess()
                return
            }
        }

        val currentAuthorized = authorized
        val name = UserModel.Name(
            first = if (!this.name.isNullOrEmpty()) this.name else currentAuthorized?.user?.name?.first?.trim(),
            middle = currentAuthorized?.user?.name?.middle,
            last = if (!surname.isNullOrEmpty()) surname else currentAuthorized?.user?.name?.last?.trim(),
        )
        // Typed values replace account values only when non-empty, and the e-mail is trimmed
        // either way; if authorized is null, userAuth is null too.
        val userAuth = currentAuthorized?.copy(user = currentAuthorized.user.copy(
            email = (if (!email.isNullOrEmpty()) email else currentAuthorized.user?.email)?.trim(),
            name = name
        ))
        getDelegateScope().launch {
            UpdateUserCoroutine(userAuth, this@ReviewUserFormViewModel, onSuccess).invoke()
        }
    }

    fun getFirstName(): String? {
        return authorized?.user?.name?.first
    }

    fun getLastName(): String? {
        return authorized?.user?.name?.last
    }

    /**
     * True only when the account has no e-mail and the typed e-mail is empty or fails
     * isValidEmail; the name and surname checks below follow the same pattern.
     */
    fun isEmailValid(): Boolean {
        return authorized?.user?.email.isNullOrEmpty() &&
                !(!email.isNullOrEmpty() && email?.isValidEmail() == true)
    }

    fun isNameValid(): Boolean {
        return getFirstName().isNullOrEmpty() &&
                !(!name.isNullOrEmpty() && name?.isValidName() == true)
    }

    fun isSurnameValid(): Boolean {
        return getLastName().isNullOrEmpty() &&
                !(!surname.isNullOrEmpty() && surname?.isValidName() == true)
    }

    fun onEmailInput(inputText: String) {
        // Comparing trimmed text means whitespace-only edits do not notify the parent.
        if(inputText.trim() != email) {
            email = inputText.trim()
            notifyFormChanged()
        }
    }

    /**
     * Only keys holding a non-null String overwrite the fields, so absent entries keep the
     * empty-string defaults.
     */
    override fun restoreState2(handle: SavedStateHandle?) {
        handle?.get<String>("NAME_STATE_KEY")?.let { name = it }
        handle?.get<String>("SURNAME_STATE_KEY")?.let { surname = it }
        handle?.get<String>("MAIL_STATE_KEY")?.let { email = it }
    }
}
