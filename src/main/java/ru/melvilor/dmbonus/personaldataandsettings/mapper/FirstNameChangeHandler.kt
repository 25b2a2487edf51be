/*
 * Turns edits of the first-name field into an updated copy of the authorized user, which goes to
 * the setter only when the trimmed text differs from the stored first name.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.UserSelfSetter

class FirstNameChangeHandler(private val authorized: UserSelf.Authorized?, private val presenter: UserSelfSetter) : Function1<String, Unit> {
    override fun invoke(inputText: String) {
        val authorized = authorized
        val user = authorized?.user
        val name = user?.name
        // A missing name counts as empty, so blank input sends nothing, and " Al " against "Al"
        // sends nothing either. A null user sends null.
        if (inputText.trim() != (name?.first ?: "")) {
            presenter.invoke(authorized?.copy(user = authorized.user.copy(name = name?.copy(first = inputText.trim()))))
        }
    }
}
