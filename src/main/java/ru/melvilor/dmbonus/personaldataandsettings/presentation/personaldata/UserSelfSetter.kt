/*
 * Turns a mutable property reference into a one-argument function that writes the given non-null
 * user into that property.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import kotlin.reflect.KMutableProperty0
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class UserSelfSetter(private val property: KMutableProperty0<UserSelf.Authorized?>) : (UserSelf.Authorized) -> Unit {

    override fun invoke(user: UserSelf.Authorized) {
        property.set(user)
    }
}
