/*
 * Exposes the view model's current user as accessors: get reads currentUser, and set delegates to
 * setUser.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class UserSelfProperty(
    private val viewModel: PersonalDataViewModel,
) {

    fun get(): UserSelf.Authorized? {
        return viewModel.currentUser
    }

    fun set(user: UserSelf.Authorized?) {
        viewModel.setUser(user)
    }
}
