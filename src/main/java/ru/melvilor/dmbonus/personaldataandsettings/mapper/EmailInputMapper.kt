/*
 * Turns email input into a user update. It calls onUserUpdated only when the trimmed text differs
 * from the stored email, where a missing user or email counts as empty.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.UserSelfSetter

class EmailInputMapper(
    private val authorized: UserSelf.Authorized?,
    private val onUserUpdated: UserSelfSetter
) : Function1<String, Unit> {
    override fun invoke(inputText: String) {
        // Elvis binds tighter than !=, so the trimmed input is compared with the email or the
        // empty fallback.
        if (inputText.trim() != authorized?.user?.email ?: "") {
            // When authorized is null, any non-empty trimmed input reaches onUserUpdated as null.
            val authorized1 = authorized?.copy(user = authorized.user.copy(email = inputText.trim()))
            onUserUpdated(authorized1)
        }
    }
}
